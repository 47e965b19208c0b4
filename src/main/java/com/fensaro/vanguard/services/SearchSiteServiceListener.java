/*
 * Sites, club radii and zip code results each come as a List of their own type; failure is a
 * single callback with no argument, so it carries no reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.RadiiInfo;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.ZipCodeInfo;

import java.util.List;

/**
 * Results of SearchSiteServiceInteractorImpl, delivered to SearchSitePresenterImpl.
 */
public interface SearchSiteServiceListener {

	void onReponseFailed();

	void allSiteInfo(List<SiteList> siteInfoList);

	void clubRadii(List<RadiiInfo> clubRadiiList);

	void onZipcodeResponse(List<ZipCodeInfo> zipcodeInfoList);

}
