/*
 * Delivers one site as a GetSiteBySiteID object, or an error message, a failed response or a
 * network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetSiteBySiteID;

/**
 * Callbacks of GetSiteBySiteIdPresenterImpl to its view.
 */
public interface GetSiteBySiteIdView {
	void showErrorMessageSiteBySiteId(String errorMessage);

	void onSuccessSiteBySiteId(GetSiteBySiteID getSiteBySiteID);

	void onNetworkErrorSiteBySiteId();

	void onResponseFailedSiteBySiteId();
}
