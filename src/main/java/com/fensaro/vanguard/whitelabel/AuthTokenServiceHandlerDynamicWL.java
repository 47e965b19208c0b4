/*
 * Posts a company id and API key as a JSON body to a URL the caller gives, then reports the
 * outcome through an OnAuthTokenServiceHandlerDynamicWL callback. The two entry points build the
 * same body but differ in timeout and callback pair: getAuthTokenRequest reports to
 * onAuthTokenSuccess/onAuthTokenUnSuccess, and getVesionAuthTokenRequest reports to the
 * onVersionAuthToken variants. Both go on the app-wide Volley queue, so results arrive later on
 * the listeners. The fields set by the constructor are read only when Volley asks for the body.
 */
package com.fensaro.vanguard.whitelabel;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fensaro.vanguard.app.App;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTokenServiceHandlerDynamicWL {
    private String mApiKey;
    private String mCompanyId;
    private Context mContext;
    OnAuthTokenServiceHandlerDynamicWL mOnAuthTokenServiceHandler;

    public AuthTokenServiceHandlerDynamicWL(OnAuthTokenServiceHandlerDynamicWL onAuthTokenService,
                                         Context context, String companyId, String apiKey) {
        mOnAuthTokenServiceHandler = onAuthTokenService;
        mContext = context;
        mCompanyId = companyId;
        mApiKey = apiKey;
    }

    public void getAuthTokenRequest(String url) {
        RequestQueue queue = App.getInstance().getRequestQueue();
        // One shared Volley queue serves every call; the null body argument is replaced by the
        // getBody override below.
        JsonObjectRequest mRequestObject = new JsonObjectRequest(Request.Method.POST,
                url.trim(), null, createListingSuccessListener(),
                createListingErrorListener()) {
            @Override
            public byte[] getBody() {
                // The body is {"UserName": companyId, "Password": apiKey}; put removes a key whose
                // value is null, so a null field is simply absent from what is sent.
                JSONObject object = new JSONObject();
                try {
                    object.put("UserName", mCompanyId);
                    object.put("Password", mApiKey);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // getBytes uses the platform default charset for the JSON text.
                return object.toString().getBytes();
            }
        };

        // A 60000 ms timeout with one retry and backoff multiplier 1.0, so the retry's timeout
        // grows to 60 s + 60 s = 120 s.
        mRequestObject.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
        queue.add(mRequestObject);
    }

    public void getVesionAuthTokenRequest(String url) {
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest mRequestObject = new JsonObjectRequest(Request.Method.POST,
                url.trim(), null, createVersionAuthSuccessListener(),
                createVersionErrorListener()) {
            @Override
            public byte[] getBody() {
                JSONObject object = new JSONObject();
                try {
                    object.put("UserName", mCompanyId);
                    object.put("Password", mApiKey);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return object.toString().getBytes();
            }
        };

        // A 2000 ms timeout with one retry; the retry waits 4 s, so this call fails fast compared
        // with getAuthTokenRequest.
        mRequestObject.setRetryPolicy(new DefaultRetryPolicy(2 * 1000, 1, 1.0f));
        queue.add(mRequestObject);
    }

    private Response.ErrorListener createVersionErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors all arrive here; the listener gets only the
                // error's text form.
                Log.i("===access_token===", "fail :" + error.toString());
                mOnAuthTokenServiceHandler.onVersionAuthTokenUnSuccess(error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createVersionAuthSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply still counts as a failure and is reported with the text "fail"
                // through the version failure callback.
                if (null != response) {
                    mOnAuthTokenServiceHandler.onVersionAuthTokenSuccess(response.toString());
                } else {
                    mOnAuthTokenServiceHandler.onVersionAuthTokenUnSuccess("fail");
                }
            }
        };
    }

    private Response.Listener<JSONObject> createListingSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The listener receives the reply as a JSON string, not as the parsed object.
                if (null != response) {
                    mOnAuthTokenServiceHandler.onAuthTokenSuccess(response.toString());
                } else {
                    mOnAuthTokenServiceHandler.onAuthTokenUnSuccess("fail");
                }
            }
        };
    }

    private Response.ErrorListener createListingErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("===access_token===", "fail :" + error.toString());
                mOnAuthTokenServiceHandler.onAuthTokenUnSuccess(error.toString());
            }
        };
    }
}
