/*
 * Feeds a program screen through separate callbacks for sites, categories, courses, programs,
 * buddies, UdfList entries and instructors, the last delivered as ProgramFiler items. The only
 * failure callback is onNetworkError, which takes no argument, so server error messages have no
 * path through this interface.
 */
package com.fensaro.vanguard.ui.viewlisteners;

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
 * Callbacks of ProgramsPresenterImpl to its view.
 */
public interface ProgramsView {
	void onNetworkError();

	void onGetSiteInfoSuccess(ArrayList<SiteList> sites);

	void getCategoriesSuccess(List<ProgramCategory> categories);

	void getCourseList(List<CourseList> courses);

	void getProgramList(List<ProgramList> programs);

	void getBuddyList(List<BuddyList> buddyList);

	void getUdfList(List<UdfList> udfs);

	void getInstructorsSuccess(List<ProgramFiler> instructorList);
}
