/*
 * Sends one analytics event to an endpoint URL read from app resources. The constructor stores the
 * company id, the event type and the app name. getToTangoRequest posts a one-element JSON array
 * holding those values plus fixed device fields on the shared Volley queue. parseNetworkResponse
 * records the HTTP status so the error listener can check it, and both listeners only log.
 */
package com.fensaro.vanguard.whitelabel;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToTangoServiceHandler {

    private Context mContext;

    private String eventType;

    private String mCompanyId;

    private String mCompanyName;

    /**
     * Written on Volley's response path and read by the error listener; it stays 0 if no response
     * was ever parsed, for example after a timeout.
     */
    private int mStatusCode;

    public ToTangoServiceHandler(Context context, String companyId, String eventType) {
        this.mContext = context;
        this.mCompanyId = companyId;
        this.eventType = eventType;
        mCompanyName = mContext.getResources().getString(R.string.app_name);
    }

    public void getToTangoRequest() {
        String url = "";
        url = url + mContext.getResources().getString(R.string.totango_url);

        // The app's request queue is shared across all calls.
        RequestQueue requestQueue = App.getInstance().getRequestQueue();

        // The request JSON is null because getBody below builds the body itself.
        JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Request.Method.POST, url.trim(), null,
                createListingSuccessListener(), createListingErrorListener()) {
            @Override
            public byte[] getBody() {
                JSONArray mJsonArray = new JSONArray();
                JSONObject mJsonObject = new JSONObject();
                // A null company id or event type makes put drop that key, so the posted object
                // simply lacks it.
                try {
                    mJsonObject.put("CompanyId", mCompanyId);
                    mJsonObject.put("CompanyName", mCompanyName);
                    mJsonObject.put("DeviceFormFactor", "Phone");
                    mJsonObject.put("EmployeeId", 0);
                    mJsonObject.put("EmployeeName", "MobileMember");
                    mJsonObject.put("EventType", eventType);
                    mJsonObject.put("OSMajorVersionNumber", 5);
                    mJsonObject.put("OSMinorVersionNumber", 1);
                    mJsonObject.put("OSPlatform", "Android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsonArray.put(mJsonObject);
                // Encoded with the platform default charset.
                return mJsonArray.toString().getBytes();
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // The status is captured before the base class parses the body, because a failed
                // parse is routed to the error listener with no status of its own.
                mStatusCode = response.statusCode;
                return super.parseNetworkResponse(response);
            }
        };

        // 60 second timeout with a single retry.
        jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
        requestQueue.add(jsObjectRequest);
    }

    private Response.Listener<JSONObject> createListingSuccessListener() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.i("ToTangoServiceHandler", "Success :" + response.toString());
            }
        };
    }

    private Response.ErrorListener createListingErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A 200 whose body is empty or not a JSON object fails parsing and lands here, so
                // it is still logged as success.
                if (mStatusCode == 200) {
                    Log.i("Totango", "Success");
                }
            }
        };
    }
}
