/*
 * Requests an access token with an OAuth 2 password grant, sending the stored username and
 * password from CSIPreferences as a form-encoded body in a Volley JsonObjectRequest. The caller
 * supplies the headers and a callback. getAuthTokenRequest builds and queues the request, and the
 * success and error listeners built below report either the token or an error string to that
 * callback.
 */
package com.fensaro.vanguard.services;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.callbacks.OnAuthTokenServiceHandlerPayment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTokenServiceHandlerPayment {
    OnAuthTokenServiceHandlerPayment mOnAuthTokenServiceHandlerPayment;
    /**
     * Returned unchanged by getHeaders for every request this instance makes.
     */
    private HashMap<String, String> mHeaders;
    private Context mcontext;

    public AuthTokenServiceHandlerPayment(
            OnAuthTokenServiceHandlerPayment onAuthTokenServiceHandlerPayment,
            HashMap<String, String> headers, Context context) {
        this.mHeaders = headers;
        this.mOnAuthTokenServiceHandlerPayment = onAuthTokenServiceHandlerPayment;
        this.mcontext = context;

    }

    public void getAuthTokenRequest(String requestURL) {

        // Each call builds a new Volley queue for this one request.
        RequestQueue queue = Volley.newRequestQueue(mcontext);
        // The JSON body argument is null because getBody below supplies the bytes. The URL is
        // trimmed of surrounding whitespace first.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                requestURL.trim(), null, createListingSuccessListener(),
                createListingErrorListener()) {

            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return mHeaders;
            }

            @Override
            public byte[] getBody() {
                // Credentials are read when Volley asks for the body, not when the request is
                // built, and each is URL-encoded. For example, user "a b" and password "x&y" give
                // grant_type=password&username=a+b&password=x%26y.
                CSIPreferences mprefs_new = new CSIPreferences(App.context);
                String body = "";
                body = "grant_type=password&username=" + formEncode(mprefs_new.getString("pwtusername")) + "&password=" + formEncode(mprefs_new.getString("password"));
                return body.getBytes();
            };
        };
        // Each attempt has a 60000 ms (60 s) timeout, with Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }

    /**
     * String.valueOf turns a null preference value into the text "null" before encoding. UTF-8 is
     * always supported, so the catch only satisfies the checked exception.
     */
    private static String formEncode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private Response.Listener<JSONObject> createListingSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String authToken = null;
                try {
                    // A response lacking access_token is logged and the failure callback is
                    // then told.
                    authToken = new JSONObject(response.toString()).getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mOnAuthTokenServiceHandlerPayment.onAuthTokenUnSuccess(e.toString());
                    return;
                }

                if (authToken != null) {
                    mOnAuthTokenServiceHandlerPayment.onAuthTokenSuccess(authToken);
                }
            }
        };
    }

    private Response.ErrorListener createListingErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String errorResponse = error.toString();
                // Errors whose text contains ServerError or TimeOut are replaced with a fixed user
                // message. For any other error the callback gets the error's toString() text.
                if (error.toString().contains("ServerError")
                        || error.toString().contains("TimeOut")) {
                    errorResponse = "Server Error Please Try Again Later";
                }
                mOnAuthTokenServiceHandlerPayment.onAuthTokenUnSuccess(errorResponse);
            }
        };
    }

}
