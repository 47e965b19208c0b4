/*
 * Returns the MemberBookSeriesSalesOnlyServiceForHostResult of a booking made for a host, or
 * reports a network error, a failed response or an error message to the view.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.MemberBookSeriesSalesOnlyServiceForHostResult;

/**
 * Callbacks of BookSSOnlyServiceForHostPresenterImpl to its view.
 */
public interface MemberBookSSOnlyServcForHostView {
	void onBookSSOnlyServcForHostSuccess(MemberBookSeriesSalesOnlyServiceForHostResult result);

	void onNetworkErrorBookSSOnlyServcForHost();

	void onResFailBookSSOnlyServcForHost();

	void showErrorMessageBookSSOnlyServcForHost(String errorMessage);
}
