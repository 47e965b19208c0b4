/*
 * Five send calls each take one RequestInput and return nothing, next to one listener
 * registration.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of ChangePasswordPresenterImpl; implemented by ChangePasswordInteractorImpl.
 */
public interface ChangePasswordServiceInteractor {

	void addServiceListener(ChangePasswordServiceListener serviceListener);

	void sendParameters(RequestInput requestInput);

	void sendParametersForValidate(RequestInput requestInput);

	/**
	 * Has the same signature as sendParametersForNewPassEncrption, so only the method called tells
	 * the two requests apart.
	 */
	void sendParametersForEncrption(RequestInput requestInput);

	void sendParametersForNewPassEncrption(RequestInput requestInput);

	void sendParametersForChangePassword(RequestInput requestInput);

}
