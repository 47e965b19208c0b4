/*
 * Three cancel requests (general, class and schedule) are each sent from a RequestInput; outcomes
 * reach the ReservationServiceListener given to addServiceListener, not a return value.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of ReservationDetailPresenterImpl; implemented by
 * ReservationDetailInteractorImpl.
 */
public interface ReservationServiceInteractor {

	void addServiceListener(ReservationServiceListener serviceListener);

	void sendCancelRequest(RequestInput input);

	void sendClassCancelRequest(RequestInput input);

	void sendScheduleCancelRequest(RequestInput input);

}
