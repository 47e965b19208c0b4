/*
 * Feeds a site search screen with three result kinds, sites, club radii and zip code matches, each
 * through its own callback; only network errors have a failure callback.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.RadiiInfo;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.ZipCodeInfo;

import java.util.List;

/**
 * Callbacks of SearchSitePresenterImpl to its view.
 */
public interface SearchSiteView {
	void onNetworkError();

	void onGetSiteInfoSuccess(List<SiteList> siteList);

	void onClubRadii(List<RadiiInfo> radii);

	void onZipCodeSearch(List<ZipCodeInfo> zipCodeInfoList);
}
