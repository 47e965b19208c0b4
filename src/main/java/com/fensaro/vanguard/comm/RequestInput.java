/*
 * Holds the headers, body and context for one POST; CommuncationHelper sends the headers and body
 * and uses the context to read the endpoint URL.
 */
package com.fensaro.vanguard.comm;

import android.content.Context;

import com.fensaro.vanguard.pref.CSIPreferences;

import java.util.HashMap;

public class RequestInput {
	public HashMap<String, String> headers = new HashMap<String, String>();
	public String body;
	public Context context;
	private CSIPreferences prefs;

	public RequestInput(Context context) {
		this.prefs = new CSIPreferences(context);
		this.context = context;
	}

}
