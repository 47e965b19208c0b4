/*
 * Sends one authenticated POST that asks the server for a company's brand configuration, and
 * passes the outcome to the listener given at construction. The constructor stores the bearer
 * token and the four body values. requestGetBrandConfiguration builds the request on the shared
 * application queue, and Volley later calls one of the two listeners, which forward either the raw
 * JSON text or an error string.
 */
package com.fensaro.vanguard.whitelabel;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fensaro.vanguard.app.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandConfigurationServiceHandler {

	 /**
	  * Both the success path and the error path call this listener, so it must be non-null before
	  * a request is sent.
	  */
	 OnGetBrandConfigurationServiceHandler mGetBrandConfigurationServiceHandler;
	 private Context mcontext = null;
	    private String mAuthtoken, mCompanyID, mSiteID, mAppType, mRoleID;

	 public GetBrandConfigurationServiceHandler(OnGetBrandConfigurationServiceHandler getBrandConfigurationServiceHandler, Context context, String authtoken, String companyID, String siteID, String appType, String roleID)
	    {
		 mGetBrandConfigurationServiceHandler=getBrandConfigurationServiceHandler;
	        mAuthtoken = authtoken;
	        mcontext = context;
	        mCompanyID = companyID;
	        mSiteID = siteID;
	        mAppType = appType;
	        mRoleID = roleID;
	    }
	 

	 public void requestGetBrandConfiguration(String url) {

	       RequestQueue queue = App.getInstance().getRequestQueue();

	       // The null request object is overridden by getBody below, so the body that goes out is
	       // the four-field JSON object built there, not an empty body.
	       JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url.trim(), null, createListingSuccessListener(),createListingErrorListener()) {
	           @Override
	           public Map<String, String> getHeaders() throws AuthFailureError {

	               Map<String, String> headers = new HashMap<String, String>();
	               // String concatenation turns a null token into the literal text "Bearer null".
	               headers.put("Authorization", "Bearer "+mAuthtoken);
	               return headers;
	           }
	           @Override
	           public byte[] getBody() {

	        	   JSONObject  jsonObject = new JSONObject();
	           	try {

	           		// JSONObject.put with a null value removes the name, so a null field is left
	           		// out of the body instead of being sent as null.
	           		jsonObject.put("CompanyID",mCompanyID);
					jsonObject.put("SiteID",mSiteID);
					jsonObject.put("AppType",mAppType);
					jsonObject.put("RoleID",mRoleID);

				} catch (JSONException e) {
					e.printStackTrace();
				}
	               // getBytes uses the platform default charset, which is UTF-8 on Android.
	               return jsonObject.toString().getBytes();
	            }
	       };
	       // The first attempt times out at 60000 ms and one retry is allowed; Volley adds timeout
	       // times multiplier on each retry, so the retry waits up to 120000 ms.
	       jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
	       queue.add(jsonRequest);
	   }
	 private Response.Listener<JSONObject> createListingSuccessListener() {
	       return new Response.Listener<JSONObject>() {
	           @Override
	           public void onResponse(JSONObject response) {

	               try {
	            	   // The receiver may throw JSONException while parsing the text; that
	            	   // exception is caught here and turned into the failure callback, so the
	            	   // caller still gets an outcome.
	            	   mGetBrandConfigurationServiceHandler.onGetBrandConfigurationSuccess(response.toString());

	            } catch (JSONException e) {
	                 e.printStackTrace();
	                 mGetBrandConfigurationServiceHandler.onGetBrandConfigurationUnSuccess(e.toString());
	             }
	           }
	       };
	   }

	   private Response.ErrorListener createListingErrorListener() {
	       return new Response.ErrorListener() {
	           @Override
	           public void onErrorResponse(VolleyError error) {
	        	   mGetBrandConfigurationServiceHandler.onGetBrandConfigurationUnSuccess(error.toString());
	           }
	       };
	   }
}
