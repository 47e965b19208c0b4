/*
 * Eight void lookups a screen can request. All of them except getLocations take String keys.
 */
package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by SearchSchedulePresenterImpl.
 */
public interface SearchSchedulePresenter {

	void getLocations();

	void getCategories(String siteId);

	void getCategoriesForLoggedIn(String siteId);

	void getClasses(String categoryGuid, String siteId);

	/**
	 * Unlike the other lookups, it adds a memberTicket argument after serviceGuid and siteId.
	 */
	void getInstructors(String serviceGuid, String siteId, String memberTicket);

	void getDuration(String serviceGuid);

	void getTimeList(String serviceGuid, String date, String siteId);

	void getResources(String facilityGuid, String siteGuid, String srcSiteId);

}
