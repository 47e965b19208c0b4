package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of AddParticipantClassesPresenterImpl; implemented by
 * AddParticipantClassesInteractorImpl.
 */
public interface AddParticipantClassesServiceInteractor {

	void addServiceListener(AddParticipantClassesServiceListener serviceListener);

	/**
	 * Returns nothing; the class list arrives through the registered listener.
	 */
	void sendAddParticipantClassesRequest(RequestInput mInput);

}
