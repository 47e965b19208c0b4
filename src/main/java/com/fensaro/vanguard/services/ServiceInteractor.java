package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends a prepared request and reports the parsed answer to its listener.
 */
public interface ServiceInteractor {
	void addServiceListener(ServiceListener serviceListener);

	/**
	 * Sends the request; the parsed answer goes to the added listener.
	 */
	void sendParameters(RequestInput input);
}
