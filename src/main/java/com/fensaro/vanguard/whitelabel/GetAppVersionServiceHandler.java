/*
 * Asks the server for version information by POSTing company, app type, role and major/minor
 * version from a CSIAppVersion, with a Bearer token taken from that same object. The reply is
 * passed as a JSON string to onGetAppVersionSuccess, and Volley errors go to
 * onGetAppVersionFailure. The CSIAppVersion is held by reference and read only when Volley builds
 * the headers and body, so its values at send time are the ones used.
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

public class GetAppVersionServiceHandler {
    OnGetAppVersionServiceHandler mGetAppVersionServiceHandler;
    private Context mcontext;
    CSIAppVersion version;

    public GetAppVersionServiceHandler(OnGetAppVersionServiceHandler onGetAppVersionServiceHandler, Context context, CSIAppVersion sVersion) {
        mGetAppVersionServiceHandler = onGetAppVersionServiceHandler;
        version = sVersion;
        mcontext = context;
    }

    public void requestGetAppVersion(String url) {
        RequestQueue queue = App.getInstance().getRequestQueue();

        JsonObjectRequest mRequestObject = new JsonObjectRequest(Request.Method.POST,
                url.trim(), null, createGetAppVersionListener(),
                createGetAppVersionErrorListener()) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // The token is read from the CSIAppVersion each time Volley asks for headers, not
                // copied when the object is built.
                params.put("Authorization", "Bearer " + version.getAuthtoken());
                return params;
            }

            @Override
            public byte[] getBody() {

                JSONObject object = new JSONObject();
                try {

                    object.put("CompanyID", version.getCompanyID());
                    object.put("AppType", version.getAppType());
                    object.put("RoleID",version.getRoleID());

                    // The major and minor parts are sent as separate fields, taken from getMajor
                    // and getMinar.
                    object.put("MajorVersion", version.getMajor());
                    object.put("MinorVersion", version.getMinar());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return object.toString().getBytes();
            }
        };

        // A 60000 ms timeout with one retry and multiplier 1.0, so the second attempt may wait 120
        // s.
        mRequestObject.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
        queue.add(mRequestObject);
    }

    private Response.Listener<JSONObject> createGetAppVersionListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A JSONException thrown by the success callback is only logged, so neither
                    // callback reports a failure in that case.
                    mGetAppVersionServiceHandler.onGetAppVersionSuccess(response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };
    }

    private Response.ErrorListener createGetAppVersionErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only the error's text form reaches the listener; the status code and body are
                // not passed on.
                mGetAppVersionServiceHandler.onGetAppVersionFailure(error.toString());

            }
        };
    }
}
