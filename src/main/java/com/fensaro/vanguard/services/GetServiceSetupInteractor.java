package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetServiceSetupPresenterImpl; implemented by GetServiceSetupInteractorImpl.
 */
public interface GetServiceSetupInteractor {

	/**
	 * Registers the listener that receives the service setup results.
	 */
	void addServiceSetupInteractor(GetServiceSetupServiceListener serviceListener);

	void sendGetServiceSetupInteractor(RequestInput input);

}
