/*
 * Sends one POST through the shared Volley queue in App: the URL is the stored "endpointurl"
 * preference, the headers are the RequestInput map and the body is its string encoded as UTF-8.
 * Volley's success and error callbacks are forwarded unchanged to the caller's ICommunicator, and
 * errors are also logged.
 */
package com.fensaro.vanguard.comm;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.pref.CSIPreferences;

import java.nio.charset.Charset;
import java.util.Map;

public class CommuncationHelper implements ICommunicationHelper {

	@Override
	public void executePost(final RequestInput input, final ICommunicator callback) {

		CSIPreferences csiPreferences = new CSIPreferences(input.context);
		String requestURL = csiPreferences.getString("endpointurl");

		StringRequest request = new StringRequest(Request.Method.POST, requestURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				callback.onResponseSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("CSI","Resposne errror ........"+error.getMessage());
				callback.onResponseFailure(error);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return input.headers;
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				return input.body.getBytes(Charset.forName("UTF-8"));
			}
		};

		// Queueing through App gives this request its 30-second timeout, no retries and no
		// caching.
		App.getInstance().addToRequestQueue(request);
	}


}
