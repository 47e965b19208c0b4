/*
 * Fetches the app configuration by POSTing a company id, a fixed app type and a role id to url
 * plus "/api/AdminDashboard/GetPlayStoreConfiguration", with a Bearer token header. The parsed
 * reply goes to OnGetAppSettingsServiceHandler.onGetAppSettingsSuccess, and any Volley error or
 * JSONException goes to onGetAppSettingsError as text. The request runs on the app-wide Volley
 * queue. The token and ids stored by the constructor are read when Volley builds the headers and
 * body.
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

public class GetAppSettingsServiceHandler {
    private String mCompanyID;
    private String mRoleID;
    private String mAppType;
    OnGetAppSettingsServiceHandler mGetAppSettingsServiceHandler;
    private String mAuthtoken;
    private Context mcontext;

    public GetAppSettingsServiceHandler(OnGetAppSettingsServiceHandler onGetAppSettingsServiceHandler, Context context, String authToken, String sCompanyId, String sRoleId) {
        mGetAppSettingsServiceHandler = onGetAppSettingsServiceHandler;
        mcontext = context;
        mAuthtoken = authToken;
        mCompanyID = sCompanyId;
        // The role id sent is always the string "1", whatever sRoleId is passed.
        mRoleID = "1";
    }

    public void GetAppSettings(String url) {
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest mRequestObject = new JsonObjectRequest(Request.Method.POST,
                url.trim() + "/api/AdminDashboard/GetPlayStoreConfiguration", null, createListingSuccessListener(),
                createListingErrorListener()) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // This map is the full header set for the request; only the Authorization entry is
                // added here.
                params.put("Authorization", "Bearer " + mAuthtoken);
                return params;
            }

            @Override
            public byte[] getBody() {

                JSONObject object = new JSONObject();
                try {

                    object.put("CompanyID", mCompanyID);
                    // The app type is the constant "AndroidApplication" for every call.
                    object.put("AppType","AndroidApplication");
                    object.put("RoleID", mRoleID);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return object.toString().getBytes();
            }
        };


        // A 6000 ms timeout with one retry and multiplier 1.0, so the retry waits up to 12 s.
        mRequestObject.setRetryPolicy(new DefaultRetryPolicy(6 * 1000, 1, 1.0f));
        queue.add(mRequestObject);
    }

    private Response.Listener<JSONObject> createListingSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The reply object goes to the listener unchanged; a JSONException thrown by
                    // the listener goes to its error callback.
                    mGetAppSettingsServiceHandler.onGetAppSettingsSuccess(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mGetAppSettingsServiceHandler.onGetAppSettingsError(e.toString());
                }
            }

        };
    }

    private Response.ErrorListener createListingErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, network failures and HTTP error statuses all end here as the error's
                // text form.
                mGetAppSettingsServiceHandler.onGetAppSettingsError(error.toString());
            }
        };
    }
}
