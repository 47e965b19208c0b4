/*
 * Four callbacks. Three deliver site, class and category collections, and onReponseFailed has no
 * parameter, so a failure carries no message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of BuySeriesSalesInteractorImpl, delivered to BuySeriesSalesPresenterImpl.
 */
public interface BuySeriesSalesServiceListener {

	void onReponseFailed();

	/**
	 * Takes an ArrayList, where the other two callbacks take a List.
	 */
	void allSiteInfo(ArrayList<SiteList> listSite);

	void getAllClasses(List<Services> services);

	void getCategories(List<Category> categories);

}
