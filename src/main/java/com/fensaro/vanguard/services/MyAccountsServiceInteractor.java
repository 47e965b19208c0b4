package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of MyAccountsPresenterImpl; implemented by MyAccountsInteractorImpl.
 */
public interface MyAccountsServiceInteractor {

	void addServiceListener(MyAccountsServiceListener listener);

	/**
	 * Sends a reservations request of the given type; results go to the added listener.
	 */
	void sendReservationReq(RequestInput request, String type);

	void sendProgramClassList(RequestInput request);

}
