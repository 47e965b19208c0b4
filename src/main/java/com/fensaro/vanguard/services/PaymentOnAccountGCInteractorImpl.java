/*
 * Sends a payment request through the communication helper and reports back to a single
 * PaymentServiceListener. On success, the reply is parsed with PaymentOnAccountGCParser and passed
 * to paymentService. On failure, onReponseFailPaymentService is called. The flow matches
 * PaymentOnAccountCTAInteractorImpl and differs only in the parser. Register the listener before a
 * reply can arrive, because both callbacks use the field without a null check.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.PaymentOnAccountGCParser;

public class PaymentOnAccountGCInteractorImpl implements PaymentInteractor {
    private final ICommunicationHelper helper;

    /**
     * Only the most recently added listener is notified; earlier ones are overwritten.
     */
    private PaymentServiceListener serviceListener;

    public PaymentOnAccountGCInteractorImpl(ICommunicationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void addPaymentInteractorServiceListener(PaymentServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void requestPaymentInteractor(RequestInput input ) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                serviceListener.paymentService(new PaymentOnAccountGCParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // The error object is not forwarded, so the failure carries no cause.
                serviceListener.onReponseFailPaymentService();
            }
        });
    }
}
