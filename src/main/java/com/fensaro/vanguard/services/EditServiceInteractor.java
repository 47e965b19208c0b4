package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of EditMemberPresenterImpl; implemented by EditMemberInteractorImpl.
 */
public interface EditServiceInteractor {

	void addServiceListener(EditServiceListener serviceListener);

	/**
	 * Both requests report to the single registered listener.
	 */
	void sendParameters(RequestInput requestInput);

	void sendParametersForSave(RequestInput requestInput);

}
