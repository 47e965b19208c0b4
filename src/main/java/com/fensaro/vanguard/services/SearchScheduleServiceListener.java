/*
 * Seven typed result callbacks: sites as an ArrayList of SiteList, and classes as Services,
 * instructors, categories, resources, durations and time slots as Lists of their own types.
 */
package com.fensaro.vanguard.services;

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
 * Results of SearchSchedulesInteractorImpl, delivered to SearchSchedulePresenterImpl.
 */
public interface SearchScheduleServiceListener {

	/**
	 * Without an argument, a failure tells the listener neither the reason nor which of the
	 * lookups failed.
	 */
	void onReponseFailed();

	void allSiteInfo(ArrayList<SiteList> siteInfoArrList);

	void getAllClasses(List<Services> serviceList);

	void getAllInstructors(List<Instructors> instructorsList);

	void getCategories(List<Category> categoryList);

	void getAllResources(List<Resources> resourcesList);

	void getDuration(List<Duration> durationList);

	void getTimeList(List<TimeList> getTimeList);

}
