/*
 * Delivers a GetTotalAvailableSeriesSales result through callbacks that carry GetServiceSetup
 * names; failures come as an error message or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetTotalAvailableSeriesSales;

/**
 * Callbacks of GetTotalAvailableSeriesSalesPresenterImpl to its view.
 */
public interface GetTotalAvailableSeriesSalesView {
	void showErrorMessageGetServiceSetup(String error);

	void onGetServiceSetupSuccess(GetTotalAvailableSeriesSales response);

	void onNetworkErrorGetServiceSetup();
}
