/*
 * Delivers the service setup as a GetServiceSetupResponse, or reports a server error message or a
 * network error to the view.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceSetupResponse;

/**
 * Callbacks of GetServiceSetupPresenterImpl to its view.
 */
public interface GetServiceSetupView {
	void showErrorMessageGetServiceSetup(String errorMessage);

	void onGetServiceSetupSuccess(GetServiceSetupResponse setupResponse);

	void onNetworkErrorGetServiceSetup();
}
