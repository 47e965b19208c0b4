package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of AddProgramMembersInCartPresenterImpl; implemented by
 * AddProgramMembersInCartInteractorImpl.
 */
public interface AddProgramMembersInCartServiceInteractor {

	void addServiceListener(AddProgramMembersInCartServiceListener serviceListener);

	/**
	 * Returns nothing; the result arrives through the registered listener.
	 */
	void sendAddProgramMembersInCartRequest(RequestInput mInput);

}
