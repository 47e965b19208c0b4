package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of CampEnrolPresenterImpl; implemented by CampEnrollInteractorImpl.
 */
public interface CampEnrollServiceInteractor {

	void addServiceListener(CampEnrollServiceListener serviceListener);

	/**
	 * Both requests report to the same registered listener.
	 */
	void sendParameters(RequestInput requestInput);

	void sendParametersForSave(RequestInput requestInput);

}
