package com.fensaro.vanguard.services;

/**
 * Results of AddBookingParticipantInteractorImpl; no class in the tree implements it.
 */
public interface AddBookingParticipantServiceListener {

	/**
	 * response is an Object; using it needs a cast that the compiler does not check.
	 */
	void onResponseRecieved(Object response, String result, int requestId);

	void onReponseFailed(String error);

}
