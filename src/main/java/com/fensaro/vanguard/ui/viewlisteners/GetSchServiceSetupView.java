/*
 * Delivers a GetSchServiceSetupResponse to a view, or an error message; no network error callback
 * is declared in this interface.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetSchServiceSetupResponse;

/**
 * Callbacks of GetScheduleServiceSetupPresenterImpl to its view.
 */
public interface GetSchServiceSetupView {
	void showErrorMessageGetSchServiceSetup(String errorMsg);

	void onGetSchServiceSetupSuccess(GetSchServiceSetupResponse scheduleServiceResponse);
}
