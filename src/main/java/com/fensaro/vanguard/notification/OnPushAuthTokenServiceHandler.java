package com.fensaro.vanguard.notification;

import com.fensaro.vanguard.services.OnSiteHoursAuthServiceHandler;

/**
 * Result callback for the push registration token request. It is the same token request as the
 * site-hours one (onPushTokenSuccess / onPushTokenFailure).
 */
public interface OnPushAuthTokenServiceHandler extends OnSiteHoursAuthServiceHandler {
}
