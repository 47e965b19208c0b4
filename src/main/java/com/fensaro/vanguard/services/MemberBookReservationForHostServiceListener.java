/*
 * Three outcomes of the host reservation booking: a network error or a failed booking, each with a
 * reason string, or the MemberBookReservationForHost result.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.MemberBookReservationForHost;

/**
 * Results of MemberBookReservationForHostInteractorImpl, delivered to
 * MemberBookReservationForHostPresenterImpl.
 */
public interface MemberBookReservationForHostServiceListener {

	void onNetworkError(String reason);

	void onMemberBookReservationForHostFailed(String reason);

	void onMemberBookReservationForHostSuccess(MemberBookReservationForHost response);

}
