package com.fensaro.vanguard.notification;

import android.content.Context;

import com.fensaro.vanguard.services.SiteHoursAuthServiceHandlerImpl;

/**
 * Fetches the access token of the push registration service: the client-credentials request of
 * SiteHoursAuthServiceHandlerImpl, sent to the push endpoint's "/token".
 */
public class AuthTokenServiceHandlerPush extends SiteHoursAuthServiceHandlerImpl {

	/**
	 * Passes every argument unchanged to the site-hours handler. Results come back through
	 * OnPushAuthTokenServiceHandler, which extends OnSiteHoursAuthServiceHandler.
	 */
	public AuthTokenServiceHandlerPush(OnPushAuthTokenServiceHandler mOnPushAuthTokenServiceHandler, Context mcontext, String registerationID, String companyId, String apiKey) {
		super(mOnPushAuthTokenServiceHandler, mcontext, registerationID, companyId, apiKey);
	}
}
