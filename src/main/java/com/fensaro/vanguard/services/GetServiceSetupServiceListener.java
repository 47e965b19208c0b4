/*
 * Two callbacks. Success delivers one GetServiceSetupResponse, and failure delivers a String
 * error, unlike the listeners whose failure callback has no parameter.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceSetupResponse;

/**
 * Results of GetServiceSetupInteractorImpl, delivered to GetServiceSetupPresenterImpl.
 */
public interface GetServiceSetupServiceListener {

	void allGetServiceSetupService(GetServiceSetupResponse getServiceSetup);

	void onGetServiceSetupServiceFailed(String error);

}
