/*
 * Requests an access token with Volley using the OAuth 2.0 client-credentials grant.
 * getAuthTokenRequest posts the grant body with a Basic Authorization header built from the
 * registration ID, company ID and API key given to the constructor. The success listener reads
 * access_token from the JSON reply and passes it to onPushTokenSuccess. JSON errors and network
 * errors both end in onPushTokenFailure with a message. Only the five-argument constructor sets
 * the context, handler and credentials that the request and both listeners read.
 */
package com.fensaro.vanguard.services;

import android.content.Context;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteHoursAuthServiceHandlerImpl {

	private OnSiteHoursAuthServiceHandler mOnSiteHoursServiceHandler;
	private Context mcontext;
	/**
	 * These three are joined in getHeaders as registerationID@companyId:apiKey each time the
	 * request builds its headers.
	 */
	private String registerationID,companyId,apiKey;
	
	public SiteHoursAuthServiceHandlerImpl(OnSiteHoursAuthServiceHandler mOnSiteHoursServiceHandler, Context mcontext,String registerationID,String companyId,String apiKey) {
		this.mOnSiteHoursServiceHandler =mOnSiteHoursServiceHandler;
		this.mcontext=mcontext;
		this.apiKey=apiKey;
		this.companyId=companyId;
		this.registerationID=registerationID;
	}

	/**
	 * Leaves every field null, so an instance made this way has no context for the request queue
	 * and no handler for the listeners.
	 */
	public SiteHoursAuthServiceHandlerImpl() {
		
	}

	public void getAuthTokenRequest(String serviceUrl) {
		// A new request queue is created on every call rather than shared between calls.
		RequestQueue volleyRequest = Volley.newRequestQueue(mcontext);
		// The URL is trimmed so stray spaces do not reach the request. The null JSON body is
		// replaced by the getBody override below.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,serviceUrl.trim(), null, createListingSuccessListener(),createListingErrorListener())
		{
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// For example, "r1", "c2" and "k3" give the pair "r1@c2:k3", which is then
				// Base64-encoded.
				String userName_passwordPair = registerationID+"@"+companyId+":"+apiKey;
				// NO_WRAP keeps the encoded text on one line, since a line break would split the
				// header value.
				String encodedCredentials = Base64.encodeToString(userName_passwordPair.getBytes(),Base64.NO_WRAP);
				headers.put("Authorization", "Basic " +encodedCredentials.trim());
				headers.put("Accept", "application/json");
				// The form content type matches the body from getBody, which is a urlencoded form
				// field rather than JSON.
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
			
			@Override
			public byte[] getBody() {
				String requestBody = "grant_type=client_credentials";
				return requestBody.getBytes();
			}
			
		};
		// 60000 ms is the initial socket timeout; the retry count and backoff multiplier keep
		// Volley's defaults.
		int socketTimeout = 60000;//60 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsObjRequest.setRetryPolicy(policy);
		volleyRequest.add(jsObjRequest);
	}
	
	private Response.Listener<JSONObject> createListingSuccessListener() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject responseJsonObject) {
				// The reply object is re-read from its own string before the token is taken from
				// the copy.
				JSONObject response;
				String tokenID =null;
				try {
					// A missing access_token field throws JSONException here; the failure
					// callback is then told.
					response = new JSONObject(responseJsonObject.toString());
					tokenID = response.getString("access_token");
				} catch (JSONException e) {
					e.printStackTrace();
					mOnSiteHoursServiceHandler.onPushTokenFailure(e.toString());
					return;
				}
				// onPushTokenSuccess is reached only when a token was read, because the catch
				// above has already returned on any JSON error.
				if(tokenID !=null){
					mOnSiteHoursServiceHandler.onPushTokenSuccess(tokenID);
				}
			}
		};
	}

	private Response.ErrorListener createListingErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				String errorMsg = "";
				// Errors whose text contains "ServerError" or "TimeOut" get one fixed user-facing
				// message. For example, a com.android.volley.ServerError prints as
				// "com.android.volley.ServerError" and matches. Any other error passes its own
				// text through unchanged.
				if (error.toString().contains("ServerError") || error.toString().contains("TimeOut")) {
					errorMsg = "Server Error Please Try Again Later";
				} else {
					errorMsg = error.toString();
				}
				
				mOnSiteHoursServiceHandler.onPushTokenFailure(errorMsg);
			}
		};
	}

}
