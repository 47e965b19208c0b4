package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of SendGrpExerConfMailPresenterImpl; implemented by
 * SendGrpExerConfMailInteractorImpl.
 */
public interface SendGrpExerConfMailServiceInteractor {

	/**
	 * Sends the confirmation mail request; the outcome arrives on the listener registered through
	 * addServiceListener.
	 */
	void sendParameters(RequestInput requestInput);

	void addServiceListener(SendGrpExerConfMailServiceListener serviceListener);

}
