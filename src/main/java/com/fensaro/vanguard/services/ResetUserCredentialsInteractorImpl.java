/*
 * Posts reset-credential parameters through the helper and reports to one ServiceListener. On
 * success, the reply is logged, parsed with ResetUserCredentialsParser and passed to
 * onResponseRecieved with null and 0. Unlike the other ServiceInteractor classes here, failure
 * forwards the VolleyError's string form to onReponseFailed instead of null.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ResetUserCredentialsParser;

public class ResetUserCredentialsInteractorImpl implements ServiceInteractor {

    private final ICommunicationHelper helper;

    /**
     * Single listener slot, replaced on each addServiceListener call.
     */
    private ServiceListener serviceListener;
    public ResetUserCredentialsInteractorImpl(ICommunicationHelper helper) {

        this.helper = helper;

    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {

        this.serviceListener = serviceListener;

    }

    @Override
    public void sendParameters(RequestInput input) {
        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String resultString) {
                // Log entries for this reply carry the BookReservationInteractorImpl label text,
                // so search for that when tracing resets.
                Log.i("=====Res====","=====BookReservationInteractorImpl===="+resultString);
                serviceListener.onResponseRecieved(new ResetUserCredentialsParser().parse(resultString),null,0);

            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // The listener receives the error's toString text, so it can show or log the
                // cause.
                serviceListener.onReponseFailed(errorMessage.toString());
            }
        });
    }
}
