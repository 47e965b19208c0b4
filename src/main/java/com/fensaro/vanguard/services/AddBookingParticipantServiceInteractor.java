package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends requests (no caller in the tree); implemented by AddBookingParticipantInteractorImpl.
 */
public interface AddBookingParticipantServiceInteractor {

	/**
	 * Returns nothing; results arrive through the listener passed to addServiceListener.
	 */
	void sendParameters(RequestInput mInput);

	void addServiceListener(AddBookingParticipantServiceListener serviceListener);

}
