package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by MemberBookReservationForHostPresenterImpl.
 */
public interface MemberBookReservationForHostPresenter {

	/**
	 * Seven Strings in host, duration, service, site, date, provider, room order; swaps compile
	 * silently.
	 */
	void addMemberBookReservationForHost(String hostId, String duration, String serviceId, String sitId, String date, String provId, String roomId);

}
