/*
 * Delivers a GetSchedule result to a view, or reports a server error message or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetSchedule;

/**
 * Callbacks of GetSchedulePresenterImpl to its view.
 */
public interface GetScheduleViewListener {
	void onGetScheduleSuccess(GetSchedule mGetSchedule);

	void showErrorMessageGetSchedule(String errorMessage);

	void onNetworkErrorGetSchedule();
}
