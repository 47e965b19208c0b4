/*
 * Delivers a list of GetServiceAllSSByMemTypeId entries to a view; network errors are the only
 * failure it can report.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceAllSSByMemTypeId;

import java.util.List;

/**
 * Callbacks of GetServiceAllSSByMemTypeIdPresenterImpl to its view.
 */
public interface GetServiceAllSSByMemTypeIdView {
	void onGetServiceAllSSByMemTypeIdSuccess(List<GetServiceAllSSByMemTypeId> getServiceAllSSByMemTypes);

	void onNetworkError();
}
