/*
 * Posts an encrypted card number and its masked form to a given URL with Volley and reports the
 * token from the JSON reply to a payment callback. The constructor captures the auth token, card
 * data and context. requestPaymentCardInHand builds the request, whose headers and body read those
 * fields when Volley asks for them, and then queues it. The success listener hands the token to
 * onPaymentSuccess, and the error listener passes the error text to onPaymentUnSuccess.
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
import com.fensaro.vanguard.services.callbacks.OnPaymentServiceHandlerPayment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialUpdateCardServiceHandler {

    private String mAuthtoken;
    OnPaymentServiceHandlerPayment mPaymentServiceHandlerPayment;
    private String mMaskedCard;
    private String mSourceTable;
    private String mcardNumEncrypted;
    private Context mcontext;

    /**
     * Stores the values only; nothing is sent until requestPaymentCardInHand is called.
     */
    public FinancialUpdateCardServiceHandler(OnPaymentServiceHandlerPayment mPaymentServiceHandlerPayment, String mAuthtoken, Context context, String cardNumEncrypted, String mMaskedCard, String sourceTable) {
        this.mAuthtoken = mAuthtoken;
        this.mPaymentServiceHandlerPayment = mPaymentServiceHandlerPayment;
        this.mcontext = context;
        this.mcardNumEncrypted = cardNumEncrypted;
        this.mMaskedCard = mMaskedCard;
        this.mSourceTable = sourceTable;

    }
    public void requestPaymentCardInHand(String url) {
        // A new request queue is created from the stored context on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(mcontext);
        // The null body argument is replaced by the getBody override below, and the URL is trimmed
        // so leading or trailing whitespace does not reach Volley.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url.trim(), null,
                createListingSuccessListener(), createListingErrorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored token in a bearer Authorization header; the map is built when
                // Volley prepares the request, not when the handler is constructed.
                headers.put("Authorization","bearer "+mAuthtoken);
                return headers;
            }

            @Override
            public byte[] getBody() {
                // The company id comes from preferences opened with the application-wide context,
                // not the context passed to the constructor.
                CSIPreferences csiPreferences = new CSIPreferences(App.context);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CcRsa", mcardNumEncrypted);
                    jsonObject.put("CompanyId", csiPreferences.getString("company"));
                    jsonObject.put("MaskedCard", mMaskedCard);
                    jsonObject.put("SourceTable", mSourceTable);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString().getBytes();
            }
        };

        // Allows 60 seconds per attempt with the default retry count; the default backoff multiplier
        // is 1, so the timeout stays 60000 ms on each retry.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsObjRequest);
    }


    private Response.Listener<JSONObject> createListingSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject json = null;
                String CardTokenNew = null;
                try {
                    // The reply is parsed again from its string form, and the value under the
                    // Token key is what onPaymentSuccess receives.
                    json = new JSONObject(response.toString());
                    CardTokenNew =json.getString("Token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPaymentServiceHandlerPayment.onPaymentSuccess(CardTokenNew);

            }
        };
    }

    private Response.ErrorListener createListingErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Passes the VolleyError's string form, so the callback gets a message rather than
                // the error object.
                mPaymentServiceHandlerPayment.onPaymentUnSuccess(error.toString());
            }
        };
    }
}
