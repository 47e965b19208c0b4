package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by MemberAddScheduleToCartForHostPresenterImpl.
 */
public interface MemberAddScheduleToCartForHostPresenter {

	/**
	 * Same seven-String shape as addMemberBookReservationForHost; the compiler does not check
	 * argument order.
	 */
	void addMemberAddScheduleToCartForHost(String hostId, String duration, String serviceId, String sitId, String date, String provId, String roomId);

}
