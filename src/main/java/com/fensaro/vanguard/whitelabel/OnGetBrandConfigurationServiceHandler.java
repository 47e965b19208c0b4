package com.fensaro.vanguard.whitelabel;

import org.json.JSONException;

/**
 * Result callback for the brand configuration request. Success hands over the response JSON as
 * text; implementations may throw when required fields are missing.
 */
public interface OnGetBrandConfigurationServiceHandler {
	/**
	 * JSONException is checked, so every caller has to catch or declare it.
	 */
	void onGetBrandConfigurationSuccess(String response) throws JSONException;

	void onGetBrandConfigurationUnSuccess(String error);
}
