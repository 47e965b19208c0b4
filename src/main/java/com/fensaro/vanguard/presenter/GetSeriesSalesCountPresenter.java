package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetTotalAvailableSeriesSalesPresenterImpl.
 */
public interface GetSeriesSalesCountPresenter {

	/**
	 * Returns nothing; the count must reach the screen another way.
	 */
	void getGetSeriesSalesCountPresenter(String serviceGuid, String siteId);

}
