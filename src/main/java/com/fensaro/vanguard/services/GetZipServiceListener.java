package com.fensaro.vanguard.services;

/**
 * Results of GetZipInteractorImpl, delivered to EditMemberPresenterImpl.
 */
public interface GetZipServiceListener {

	/**
	 * Delivers the answer as an untyped Object, with a success string and status.
	 */
	void onZipResponseRecieved(Object bookReservation, String isSuccessResponse, int status);

	void onZipReponseFailed(String failLocationPoint);

}
