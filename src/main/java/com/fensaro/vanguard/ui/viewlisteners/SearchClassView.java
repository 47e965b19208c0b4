/*
 * Feeds a class search screen with lookup data: sites, services, instructors and categories each
 * arrive through their own success callback. Only onNetworkError signals failure, and it does not
 * say which load failed.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of SearchClassPresenterImpl to its view.
 */
public interface SearchClassView {
	void onNetworkError();

	void onGetSiteInfoSuccess(ArrayList<SiteList> arrSiteList);

	void getServicesSuccess(List<Services> arrSiteLists);

	void getInstructorsSuccess(List<Instructors> arrSiteLists);

	void getCategoriesSuccess(List<Category> arrSiteLists);
}
