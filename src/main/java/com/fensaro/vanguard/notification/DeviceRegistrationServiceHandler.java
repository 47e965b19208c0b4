/*
 * Posts the device's push registration to the given URL in one Volley request per call. Each call
 * makes its own request queue and sends the access token held since construction as a Bearer
 * header. The body is a JSON object with CompanyId, RegistrationId and MemberId. The outcome goes
 * to OnPushNotificationHandler: success passes the stored registration id on, and failure passes
 * the error's text.
 */
package com.fensaro.vanguard.notification;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the device's push registration id for the company and member with the push
 * registration service, authorised with the token from AuthTokenServiceHandlerPush.
 */
public class DeviceRegistrationServiceHandler {

	private OnPushNotificationHandler mOnPushNotificationHandler;
	private Context mcontext;
	/**
	 * Set once in the constructor; every request made by this instance uses the same company,
	 * registration id and token.
	 */
	private String companyId, registrationId, accessToken;

	public DeviceRegistrationServiceHandler(OnPushNotificationHandler mOnPushNotificationHandler, Context mcontext, String companyId, String registrationId, String accessToken) {
		this.mOnPushNotificationHandler = mOnPushNotificationHandler;
		this.mcontext = mcontext;
		this.companyId = companyId;
		this.registrationId = registrationId;
		this.accessToken = accessToken;
	}

	public void getDeviceRegistrationRequest(String serviceUrl, final String memberId) {
		RequestQueue requestQueue = Volley.newRequestQueue(mcontext);
		// The URL is trimmed of surrounding whitespace. Null is passed as the JSON body because
		// the getBody override below builds it.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, serviceUrl.trim(), null, createListingSuccessListener(), createListingErrorListener())
		{
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + accessToken);
				return headers;
			}

			@Override
			public byte[] getBody() {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("CompanyId", companyId);
					jsonObject.put("RegistrationId", registrationId);
					// The member id comes from the call, not the constructor, so one handler can
					// register the same device for different members.
					jsonObject.put("MemberId", memberId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// String.getBytes() uses the platform's default charset.
				return jsonObject.toString().getBytes();
			}
		};
		// The first attempt waits up to 60 seconds. With one retry and a backoff multiplier of 1,
		// Volley adds 60000 × 1 to the timeout, so the retry waits up to 120 seconds.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
		requestQueue.add(jsObjRequest);
	}

	private Response.Listener<JSONObject> createListingSuccessListener() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Any reply that Volley parses as a JSON object counts as success. Its contents
				// are not read.
				mOnPushNotificationHandler.onPushNotificationRegisterSuccess(registrationId);
			}
		};
	}

	private Response.ErrorListener createListingErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// HTTP error codes, a timeout after the retry and a reply that is not a JSON
				// object all arrive here, passed on only as the error's text.
				mOnPushNotificationHandler.onPushNotificationRegisterFailure(error.toString());
			}
		};
	}
}
