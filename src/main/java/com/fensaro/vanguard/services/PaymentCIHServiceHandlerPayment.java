/*
 * Sends a card-in-hand payment as a JSON POST through Volley and reports the outcome to an
 * OnPaymentServiceHandlerPayment callback. The constructor captures the token, card data, invoice
 * and amount. requestPaymentCardInHand then builds a request whose header carries the bearer token
 * and whose body merges those fields with company, merchant and ritaid values read from
 * CSIPreferences at send time. The reply's JSON text or the error text is passed back as a string.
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

/**
 * Responsible for Payment.
 *
 */
public class PaymentCIHServiceHandlerPayment {

    private String mAuthtoken;
    /**
     * This context is used only to create the request queue; the preferences in the body are read
     * through App.context instead.
     */
    private Context mcontext;
    OnPaymentServiceHandlerPayment mPaymentServiceHandlerPayment;

    private String mInvoice,mCardExpiryDate,mCardAddress,mTotalAmount,mcardNumEncrypted,mEncryptedCVV2;



    /**
     * Values are stored without checks. A null string here makes JSONObject.put leave that key out
     * of the body, except for the CVV2, which is handled below.
     */
    public PaymentCIHServiceHandlerPayment(OnPaymentServiceHandlerPayment mmPaymentServiceHandlerPayment, String authToken, Context context, String cardExpiryDate, String cardAddress, String cardNumEncrypted, String encryptedCVV2, String invoice, String totalAmount) {
        this.mAuthtoken = authToken;
        this.mPaymentServiceHandlerPayment = mmPaymentServiceHandlerPayment;
        this.mcontext = context;
        this.mCardExpiryDate = cardExpiryDate;
        this.mCardAddress = cardAddress;
        this.mcardNumEncrypted = cardNumEncrypted;
        this.mEncryptedCVV2 = encryptedCVV2;
        this.mInvoice = invoice;
        this.mTotalAmount = totalAmount;
    }

    /**
     * Each call creates a new RequestQueue and adds one request, so calling it twice sends the
     * payment twice.
     */
    public void requestPaymentCardInHand(String url){

        RequestQueue requestQueue = Volley.newRequestQueue(mcontext);

        // The null request object does not matter for the body, because getBody below supplies the
        // bytes; Volley hands the parsed JSON reply or any error to the two listeners.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url.trim(), null,
                createListingSuccessListener(), createListingErrorListener()) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The token is appended as given, so a null token is sent as the text "Bearer
                // null".
                params.put("Authorization", "Bearer "+mAuthtoken);
                return params;
            }

            @Override
            public byte[] getBody() {

                // Preferences are read when Volley builds the body, so values changed after
                // construction are still used.
                CSIPreferences prefs=new CSIPreferences(App.context);

                JSONObject putData = new JSONObject();

                            try {
                                putData.put("CardExpireDate",mCardExpiryDate);
                                putData.put("CompanyId",prefs.getString("company"));
                                putData.put("HolderAddress",mCardAddress);
                                putData.put("EncryptedCardNumber", mcardNumEncrypted);
                                // JSONObject.put with a null value drops the key, so this keeps
                                // EncryptedCvv2 in the body as an empty string when no CVV2 was
                                // given.
                                if(mEncryptedCVV2!=null)
                                    putData.put("EncryptedCvv2",mEncryptedCVV2);
                                else
                                    putData.put("EncryptedCvv2", "");

                                putData.put("Invoice",mInvoice);
                                putData.put("MerchantId",prefs.getString("merchantid"));
                                putData.put("RitaId",prefs.getString("ritaid"));
                                putData.put("TransactionAmount",mTotalAmount);

                            } catch (JSONException e) {
                                // On a JSONException the error is only printed, and the fields
                                // added before it are still sent.
                                e.printStackTrace();
                            }


                return putData.toString().getBytes();

            }
        };
        // Waits 60 s with no retry, so a slow gateway never receives the same payment
        // twice.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                1.0f));
        requestQueue.add(jsonObjectRequest);

    }

    /* Listing Success Listener */
    private Response.Listener<JSONObject> createListingSuccessListener() {

        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The reply object is turned into its JSON text for the callback.
                mPaymentServiceHandlerPayment.onPaymentSuccess(response.toString());

            }
        };
    }

    /* Listing Error Listener */
    private Response.ErrorListener createListingErrorListener() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // Only the error's text reaches the callback; its status code and response body
                // are not passed on.
                mPaymentServiceHandlerPayment.onPaymentUnSuccess(error.toString());

            }
        };
    }




}
