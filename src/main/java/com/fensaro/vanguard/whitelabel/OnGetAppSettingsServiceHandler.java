/*
 * Callbacks for the app settings request: the response object on success, or an error string.
 */
package com.fensaro.vanguard.whitelabel;

import org.json.JSONException;
import org.json.JSONObject;

public interface OnGetAppSettingsServiceHandler {
	void onGetAppSettingsSuccess(JSONObject jsonObject) throws JSONException;

	void onGetAppSettingsError(String exception);
}
