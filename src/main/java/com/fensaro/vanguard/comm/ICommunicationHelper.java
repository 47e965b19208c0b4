package com.fensaro.vanguard.comm;

/**
 * Sends a SOAP request and reports the answer to the communicator.
 */
public interface ICommunicationHelper {
	/**
	 * Returns nothing; the outcome reaches callback through its success or failure method.
	 */
	void executePost(RequestInput input, ICommunicator callback);
}
