/*
 * Ten void lookups a screen can request. Several share the siteId, age-range and instructor
 * filters, all passed as Strings.
 */
package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ProgramsPresenterImpl.
 */
public interface ProgramsPresenter {

	void getInstructors(String courseGuid, String siteId, String categoryGuid);

	void getInstructorsForSite(String siteId);

	void getLocations();

	void getCategories(String siteId, String minAge, String maxAge, String instructorGuid);

	void getBuddies(String serviceGuid);

	void getUdf(String scheduleGuid);

	void getPRSites(String cordinator);

	void getSites();

	void getCourses(String siteId, String categoryGuid, String minAge, String maxAge, String instructorGuid);

	/**
	 * Takes the filters of getCourses plus courseGuid. Its first argument is siteGuid, where
	 * getCourses takes siteId.
	 */
	void getProgramList(String siteGuid, String categoryGuid, String minAge, String maxAge, String instructorGuid, String courseGuid);

}
