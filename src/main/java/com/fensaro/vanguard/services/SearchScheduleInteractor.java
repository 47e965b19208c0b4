/*
 * Seven lookups for schedule search (sites, classes, instructors, categories, resources, time list
 * and durations) are each sent from a RequestInput. Answers go to the
 * SearchScheduleServiceListener set through addServiceListener.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of SearchSchedulePresenterImpl; implemented by SearchSchedulesInteractorImpl.
 */
public interface SearchScheduleInteractor {

	void addServiceListener(SearchScheduleServiceListener serviceListener);

	void sendGetSiteInfo(RequestInput input);

	void sendSearchClassesInfo(RequestInput input);

	void sendInstructorsInfo(RequestInput input);

	void sendCategoryInfo(RequestInput input);

	void sendResourcesInfo(RequestInput input);

	void sendTimeListInfo(RequestInput input);

	void sendDurationInfo(RequestInput input);

}
