package com.fensaro.vanguard.services;

import org.json.JSONArray;

/**
 * Results of SiteHoursServiceHandlerImpl, delivered to SiteDialogActivity, SiteInfoActivity and
 * SiteInfoStickyActivity.
 */
public interface OnSiteHoursServiceHandler {

	/**
	 * Receives the reply array as is; each entry holds SiteId and SiteHours.
	 */
	void onSiteHourDetailsSuccess(JSONArray siteHours);

	void onSiteHourDetailsFailure(String errorMessage);

}
