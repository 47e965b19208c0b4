package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by SearchClassPresenterImpl.
 */
public interface SearchClassPresenter {

	/**
	 * getLocations, getCategories and getClasses match SearchSchedulePresenter's signatures, so a
	 * class implementing both shares them.
	 */
	void getLocations();

	void getCategories(String siteId);

	void getClasses(String categoryGuId, String siteId);

	void getInstructors(String serviceGuid, String siteId);

}
