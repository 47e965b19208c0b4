package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ReservationDetailPresenterImpl.
 */
public interface ReservationDetailPresenter {

	/**
	 * In signature, cancelBooking differs from cancelSchedule only by the extra modefor argument.
	 */
	void cancelBooking(String siteguid, String scheduleguid, String modefor);

	void cancelClassBooking(String memberid, String scheduleid);

	void cancelSchedule(String siteguid, String scheduleguid);

}
