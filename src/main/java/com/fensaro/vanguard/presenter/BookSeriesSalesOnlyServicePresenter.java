package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by BookSeriesSalesOnlyServicePresenterImpl.
 */
public interface BookSeriesSalesOnlyServicePresenter {

	/**
	 * The same order as bookReservationPresenter, with providerId added before resId.
	 */
	void bookSeriesSalesOnlyServicePresenter(String duration, String serviceId, String siteId, String bookDate, String providerId, String resId);

}
