/*
 * Posts a booking reservation request and reports back through a ServiceListener. A success is
 * parsed with BookReservationParser and passed with a null error object and response id 0. A
 * failure passes the Volley error's text to onReponseFailed. Only one listener is kept, and it
 * must be set through addServiceListener before sendParameters.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.BookReservationParser;

public class BookReservationInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    private ServiceListener serviceListener;

    public BookReservationInteractorImpl(ICommunicationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendParameters(RequestInput mInput) {
        this.helper.executePost(mInput, new ICommunicator() {

            @Override
            public void onResponseSuccess(String result) {
                // The raw reply is logged before parsing, so it is recorded even if parsing fails.
                Log.i("=====Res====", "=====BookReservationInteractorImpl====" + result);
                serviceListener.onResponseRecieved(new BookReservationParser().parse(result), null,0);
            }

            @Override
            public void onResponseFailure(VolleyError error) {
                serviceListener.onReponseFailed(error.toString());
            }
        });
    }
}
