package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by BuySeriesSalesPresenterImpl.
 */
public interface BuySeriesSalesPresenter {

	void getLocations();

	void getCategories(String materialType, String selectedSiteID);

	/**
	 * siteId comes last here, after scheduleType.
	 */
	void getClasses(String selectedCategoryID, String scheduleType, String selectedSiteID);

}
