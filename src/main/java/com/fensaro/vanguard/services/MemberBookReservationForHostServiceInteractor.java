package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of MemberBookReservationForHostPresenterImpl; implemented by
 * MemberBookReservationForHostInteractorImpl.
 */
public interface MemberBookReservationForHostServiceInteractor {

	void addServiceListener(MemberBookReservationForHostServiceListener listener);

	/**
	 * Sends the booking request; the outcome arrives on the listener added above.
	 */
	void sendMemberBookReservationForHostRequest(RequestInput input);

}
