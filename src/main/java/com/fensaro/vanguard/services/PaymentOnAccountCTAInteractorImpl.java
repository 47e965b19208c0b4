/*
 * Posts a payment request through the communication helper and passes the outcome to one
 * PaymentServiceListener. On success, the raw reply is parsed with PaymentOnAccountCTAParser and
 * handed to paymentService. On failure, onReponseFailPaymentService is called with no details.
 * Both callbacks call the listener field directly, so a listener must be registered before any
 * reply arrives, or the call on the null field throws NullPointerException.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.PaymentOnAccountCTAParser;

public class PaymentOnAccountCTAInteractorImpl implements PaymentInteractor {
    private final ICommunicationHelper helper;

    /**
     * Holds only one listener; each addPaymentInteractorServiceListener call replaces the previous
     * one.
     */
    private PaymentServiceListener serviceListener;

    public PaymentOnAccountCTAInteractorImpl(ICommunicationHelper helper) {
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
                // A new parser is made for each reply, so no parser state carries over between
                // replies.
                serviceListener.paymentService(new PaymentOnAccountCTAParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // The VolleyError is dropped here; the listener learns only that the post failed,
                // not why.
                serviceListener.onReponseFailPaymentService();
            }
        });
    }
}
