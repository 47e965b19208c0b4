package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetDescriptionPresenterImpl; implemented by GetDescInteractorImpl.
 */
public interface DescServiceInteractor {

	void addServiceListener(DescServiceListener serviceListener);

	/**
	 * Returns nothing; the description arrives through the registered listener.
	 */
	void sendParameters(RequestInput input);

}
