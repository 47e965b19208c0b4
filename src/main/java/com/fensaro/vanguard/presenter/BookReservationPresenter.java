package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by BookReservationPresenterImpl.
 */
public interface BookReservationPresenter {

	/**
	 * Here siteId comes before bookDate, the reverse of addToCartScheduleApi.
	 */
	void bookReservationPresenter(String duration, String serviceId, String siteId, String bookDate, String resourceId);

}
