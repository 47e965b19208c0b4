package com.fensaro.vanguard.whitelabel;

import org.json.JSONException;

/**
 * Result callback for the app version request. Success hands over the response JSON as text;
 * implementations may throw when required fields are missing.
 */
public interface OnGetAppVersionServiceHandler {
	/**
	 * JSONException is checked, so every caller has to catch or declare it.
	 */
	void onGetAppVersionSuccess(String response) throws JSONException;

	void onGetAppVersionFailure(String error);
}
