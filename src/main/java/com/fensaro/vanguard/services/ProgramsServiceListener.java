/*
 * Results arrive through seven typed callbacks: sites as an ArrayList of SiteList, and categories,
 * courses, programs, buddies, UdfList entries and ProgramFiler instructors as Lists.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.UdfList;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of ProgramsInteractorImpl, delivered to ProgramsPresenterImpl.
 */
public interface ProgramsServiceListener {

	/**
	 * Has no argument and is not tied to any one request, so it carries neither the reason nor
	 * which call failed.
	 */
	void onReponseFailed();

	void allSiteInfo(ArrayList<SiteList> arrayList);

	void getCategoriesList(List<ProgramCategory> list);

	void getCoursesList(List<CourseList> list);

	void getProgramsList(List<ProgramList> list);

	void getBuddyList(List<BuddyList> list);

	void getUdfList(List<UdfList> list);

	void getAllInstructors(List<ProgramFiler> programFilerList);

}
