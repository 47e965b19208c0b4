/*
 * Feeds a schedule search screen: sites, services, instructors, categories, resources, durations
 * and times each arrive through a separate callback with its own list type. The only failure
 * callback is onNetworkError, which takes no argument and does not identify which of the seven
 * loads failed.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Duration;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.TimeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of SearchSchedulePresenterImpl to its view.
 */
public interface SearchSchedulesView {
	void onNetworkError();

	void onGetSiteInfoSuccess(ArrayList<SiteList> siteLists);

	void getServicesSuccess(List<Services> list);

	void getInstructorsSuccess(List<Instructors> instructors);

	void getCategoriesSuccess(List<Category> categories);

	void getResourcesSuccess(List<Resources> resources);

	void getDurationList(List<Duration> durationList);

	void getTimeList(List<TimeList> timeList);
}
