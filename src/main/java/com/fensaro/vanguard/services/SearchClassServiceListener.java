/*
 * Sites arrive as an ArrayList of SiteList, while classes (as Services), instructors and
 * categories arrive as Lists.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of SearchClassesServiceInteractorImpl, delivered to SearchClassPresenterImpl.
 */
public interface SearchClassServiceListener {

	/**
	 * Has no argument, so a failure carries neither a reason nor the request it belongs to.
	 */
	void onReponseFailed();

	void allSiteInfo(ArrayList<SiteList> sites);

	void getAllClasses(List<Services> getClassesList);

	void getAllInstructors(List<Instructors> instructorsList);

	void getCategories(List<Category> categoryList);

}
