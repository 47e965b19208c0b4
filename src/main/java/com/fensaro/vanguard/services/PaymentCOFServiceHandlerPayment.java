/*
 * Sends a card-on-file payment as a JSON POST through Volley and reports the result to an
 * OnPaymentServiceHandlerPayment callback. The constructor captures the token, the card and holder
 * details, the invoice, the amount and a source table with its reference id.
 * requestPaymentCardOnFile builds a request with a bearer-token header and a body that adds
 * company, merchant and ritaid values read from CSIPreferences. The reply's JSON text or the
 * error's text goes back as a string.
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
public class PaymentCOFServiceHandlerPayment {

    private String mAuthtoken;
    /**
     * The context serves only to create the request queue; the body reads preferences through
     * App.context.
     */
    private Context mcontext;
    OnPaymentServiceHandlerPayment mPaymentServiceHandlerPayment;

    private String mCardNumber,mInvoice,mCardExpiryDate,mCardAddress,mCardAddressZip,mSourceTable,mTotalAmount;
    private String mCardHolder;
    private String mCardType;
    /**
     * This id is the only numeric field, so it is written to the JSON as a number while every
     * other field is a string.
     */
    private int mReferenceID;



    /**
     * Arguments are stored unchecked and in a different order from the parameter list. A null
     * string among them makes JSONObject.put omit that key from the body.
     */
    public PaymentCOFServiceHandlerPayment(OnPaymentServiceHandlerPayment mmPaymentServiceHandlerPayment, String authToken, Context context, String cardExpiryDate, String cardAddress, String cardAddressZip, String sourceTable, int referenceID, String invoice, String totalAmount, String cardNumber, String cardType, String cardHolder) {
        this.mAuthtoken = authToken;
        this.mPaymentServiceHandlerPayment = mmPaymentServiceHandlerPayment;
        this.mcontext = context;
        this.mCardNumber = cardNumber;
        this.mCardExpiryDate = cardExpiryDate;
        this.mCardAddress = cardAddress;
        this.mCardAddressZip = cardAddressZip;
        this.mSourceTable = sourceTable;
        this.mReferenceID = referenceID;
        this.mInvoice = invoice;
        this.mTotalAmount = totalAmount;
        this.mCardType = cardType;
        this.mCardHolder = cardHolder;
    }

    /**
     * Every call creates a new RequestQueue and submits one request, so two calls send two
     * payments.
     */
    public void requestPaymentCardOnFile(String url){

        RequestQueue requestQueue = Volley.newRequestQueue(mcontext);

        // The null JSON argument is unused for the body, since getBody supplies it; Volley passes
        // the parsed reply or the error to the two listeners.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url.trim(), null,
                createListingSuccessListener(), createListingErrorListener()) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The token is concatenated as given, so a null token becomes the literal header
                // "Bearer null".
                params.put("Authorization", "Bearer "+mAuthtoken);
                return params;
            }

            @Override
            public byte[] getBody() {
                // Preferences are read when Volley asks for the body, not at construction, so
                // later changes to them still apply.
                CSIPreferences prefs=new CSIPreferences(App.context);

                JSONObject putData = new JSONObject();

                            try {
                                putData.put("CardExpireDate",mCardExpiryDate);
                                putData.put("CompanyId",prefs.getString("company"));
                                putData.put("HolderAddress",mCardAddress);
                                putData.put("HolderPostalCode", mCardAddressZip);

                                putData.put("Invoice",mInvoice);
                                putData.put("MerchantId",prefs.getString("merchantid"));
                                // With no null check here, an id of 0 is sent as 0 rather than
                                // left out.
                                putData.put("ReferenceId",mReferenceID);
                                putData.put("RitaId",prefs.getString("ritaid"));
                                putData.put("SourceTable",mSourceTable);
                                putData.put("TransactionAmount",mTotalAmount);

                                putData.put("CardTypeCode", mCardType);
                                // The card number passed to the constructor is sent as
                                // EncryptedCardNumber exactly as given; no encryption happens in
                                // this class.
                                putData.put("EncryptedCardNumber", mCardNumber);
                                putData.put("HolderName", mCardHolder);

                            } catch (JSONException e) {
                                // A JSONException is only printed, and the body still carries
                                // every field added before it.
                                e.printStackTrace();
                            }


                // getBytes uses the platform default charset, which is UTF-8 on Android.
                return putData.toString().getBytes();

            }
        };
        // A 60 s timeout with no retry, so a slow reply never resends the payment.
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

                // The JSON reply is flattened to its text before the callback receives it.
                mPaymentServiceHandlerPayment.onPaymentSuccess(response.toString());

            }
        };
    }

    /* Listing Error Listener */
    private Response.ErrorListener createListingErrorListener() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // Only the error's text is forwarded, so the callback cannot see the HTTP status
                // or the response body.
                mPaymentServiceHandlerPayment.onPaymentUnSuccess(error.toString());

            }
        };
    }




}
