/*
 * A caller registers a MemberAddScheduleToCartForHostServiceListener and then passes a
 * RequestInput to the send method; the outcome reaches that listener, not a return value.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of MemberAddScheduleToCartForHostPresenterImpl; implemented by
 * MemberAddScheduleToCartForHostInteractorImpl.
 */
public interface MemberAddScheduleToCartForHostServiceInteractor {

	void addServiceListener(MemberAddScheduleToCartForHostServiceListener listener);

	void sendMemberAddScheduleToCartForHostRequest(RequestInput input);

}
