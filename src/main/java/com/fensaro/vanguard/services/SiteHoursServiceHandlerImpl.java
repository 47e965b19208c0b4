/*
 * The reply of getSiteHoursRequest is routed to the OnSiteHoursServiceHandler given to the
 * constructor: the raw JSONArray on success, or a message string on failure. The request carries
 * the stored token and a JSON Accept header. It uses a 60 second timeout with Volley's default
 * retry count and backoff, and it is queued without waiting. Volley invokes one of the two
 * listeners later. The token is fixed for each instance, so a new token needs a new handler.
 */
package com.fensaro.vanguard.services;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Fetches the site list with each site's opening hours (GET, bearer token from
 * SiteHoursAuthServiceHandlerImpl). The reply is a JSON array of objects holding SiteId and
 * SiteHours.
 */
public class SiteHoursServiceHandlerImpl {

	private OnSiteHoursServiceHandler mOnSiteHoursServiceHandler;
	private Context mcontext;
	private String accessToken;

	public SiteHoursServiceHandlerImpl(OnSiteHoursServiceHandler mOnSiteHoursServiceHandler, Context mcontext, String accessToken) {
		this.mOnSiteHoursServiceHandler = mOnSiteHoursServiceHandler;
		this.mcontext = mcontext;
		this.accessToken = accessToken;
	}

	public void getSiteHoursRequest(String serviceUrl) {
		// Each call creates its own RequestQueue from the stored context.
		RequestQueue volleyRequest = Volley.newRequestQueue(mcontext);
		// The URL is trimmed first, so surrounding whitespace in serviceUrl does not reach Volley.
		JsonArrayRequest jsArrayRequest = new JsonArrayRequest(serviceUrl.trim(), createListingSuccessListener(), createListingErrorListener())
		{
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + accessToken);
				headers.put("Accept", "application/json");
				return headers;
			}
		};
		// DefaultRetryPolicy takes milliseconds, so 60000 is the first attempt's timeout; Volley's
		// default backoff multiplier grows it on each retry.
		int socketTimeout = 60000;//60 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsArrayRequest.setRetryPolicy(policy);
		volleyRequest.add(jsArrayRequest);
	}

	private Response.Listener<JSONArray> createListingSuccessListener() {
		return new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				mOnSiteHoursServiceHandler.onSiteHourDetailsSuccess(response);
			}
		};
	}

	private Response.ErrorListener createListingErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				String errorMsg = "";
				// Matching is done on the error's toString text. Any text containing ServerError
				// or TimeOut becomes one generic message, and every other error is passed through
				// as its toString.
				if (error.toString().contains("ServerError") || error.toString().contains("TimeOut")) {
					errorMsg = "Server Error Please Try Again Later";
				} else {
					errorMsg = error.toString();
				}
				mOnSiteHoursServiceHandler.onSiteHourDetailsFailure(errorMsg);
			}
		};
	}

}
