package com.fensaro.vanguard.comm;

import com.android.volley.VolleyError;

/**
 * Receives the raw answer of a request sent through ICommunicationHelper.
 */
public interface ICommunicator {
	/**
	 * result holds the response as text, before any parsing.
	 */
	void onResponseSuccess(String result);

	/**
	 * Carries Volley's error for the request; no result text is passed with it.
	 */
	void onResponseFailure(VolleyError error);
}
