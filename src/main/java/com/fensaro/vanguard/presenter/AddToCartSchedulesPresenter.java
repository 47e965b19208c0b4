package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by AddToCartSchedulesPresenterImpl.
 */
public interface AddToCartSchedulesPresenter {

	/**
	 * Here date comes before siteId, unlike in bookReservationPresenter.
	 */
	void addToCartScheduleApi(String duration, String serviceId, String date, String siteId, String siteProviderId, String siteResourceId);

	void clearCartSchedule();

}
