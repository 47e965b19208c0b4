package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.ErrorMessage;

/**
 * Receives the parsed answer of a ServiceInteractor, or the failure.
 */
public interface ServiceListener {
	/**
	 * Delivers the answer as an untyped Object, with an ErrorMessage and response code.
	 */
	void onResponseRecieved(Object response, ErrorMessage errorMessage, int responseCode);

	void onReponseFailed(String reason);
}
