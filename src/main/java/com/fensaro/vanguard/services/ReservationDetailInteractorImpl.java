/*
 * Sends three kinds of cancel request and reports each to one ReservationServiceListener. Every
 * request posts through the helper, logs the raw reply under CSI and parses it with
 * CancelReqParser. Only the success method differs: onCancelSuccess, onCancelClassSuccess or
 * onCancelSchSuccess. All three share onReponseFailed(null), so the listener cannot tell which
 * cancel failed. Set the listener before calling any send method, since replies use the field
 * directly.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.CancelReqParser;

public class ReservationDetailInteractorImpl implements ReservationServiceInteractor {

    private final ICommunicationHelper communicationHelper;

    /**
     * One listener at a time; a later addServiceListener call replaces it.
     */
    private ReservationServiceListener serviceListener;

    public ReservationDetailInteractorImpl(ICommunicationHelper communicationHelper) {
        this.communicationHelper = communicationHelper;
    }

    @Override
    public void addServiceListener(ReservationServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendCancelRequest(RequestInput input) {

        communicationHelper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("CSI", "re s " + result);
                // The two trailing arguments are always null and 0 in all three success calls
                // here.
                serviceListener.onCancelSuccess(new CancelReqParser().parse(result),null,0);
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // The VolleyError is discarded, so the failure carries no cause.
                serviceListener.onReponseFailed(null);
            }
        });
    }

    @Override
    public void sendClassCancelRequest(RequestInput input) {

        communicationHelper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("CSI", "re s " + result);
                // Same parser as the other two requests; only the listener method called separates
                // class cancels.
                serviceListener.onCancelClassSuccess(new CancelReqParser().parse(result),null,0);
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                serviceListener.onReponseFailed(null);
            }
        });
    }

    @Override
    public void sendScheduleCancelRequest(RequestInput input) {

        communicationHelper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("CSI", "re s " + result);
                // Schedule cancels are reported through onCancelSchSuccess with the same
                // CancelReqParser result type.
                serviceListener.onCancelSchSuccess(new CancelReqParser().parse(result),null,0);
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                serviceListener.onReponseFailed(null);
            }
        });
    }
}
