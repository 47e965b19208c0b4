/*
 * Feeds a series sales screen with lookup data through separate callbacks for sites, services and
 * categories; the only failure callback declared is for network errors.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of BuySeriesSalesPresenterImpl to its view.
 */
public interface BuySeriesSalesView {
	void onNetworkError();

	void onGetSiteInfoSuccess(ArrayList<SiteList> siteList);

	void getServicesSuccess(List<Services> services);

	void getCategoriesSuccess(List<Category> categories);
}
