package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of EditMemberPresenterImpl; implemented by GetZipInteractorImpl.
 */
public interface GetZipInteractor {

	void addServiceListener(GetZipServiceListener listener);

	/**
	 * Sends the zip request; the answer goes to the added listener.
	 */
	void sendParameters(RequestInput request);

}
