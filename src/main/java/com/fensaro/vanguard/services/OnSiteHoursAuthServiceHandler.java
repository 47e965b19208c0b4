package com.fensaro.vanguard.services;

/**
 * Results of SiteHoursAuthServiceHandlerImpl, delivered to SiteDialogActivity, SiteInfoActivity and
 * SiteInfoStickyActivity.
 */
public interface OnSiteHoursAuthServiceHandler {

	/**
	 * Receives the token that SiteHoursServiceHandlerImpl sends as its bearer token.
	 */
	void onPushTokenSuccess(String token);

	void onPushTokenFailure(String errorMessage);

}
