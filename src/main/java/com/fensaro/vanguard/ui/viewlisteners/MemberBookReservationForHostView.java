/*
 * Reports booking a reservation for a host: a MemberBookReservationForHost result on success,
 * otherwise a network error, a failed response, or a server error message.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.MemberBookReservationForHost;

/**
 * Callbacks of MemberBookReservationForHostPresenterImpl to its view.
 */
public interface MemberBookReservationForHostView {
	void onNetworkErrorBookReservationForHost();

	void onResFailBookReservationForHost();

	void showErrorMessageBookReservationForHost(String errorMessage);

	void onBookReservationForHostSuccess(MemberBookReservationForHost memberBookReservationForHost);
}
