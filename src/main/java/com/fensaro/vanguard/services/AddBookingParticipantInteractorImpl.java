/*
 * Posts an add-participant booking request and reports the outcome to one
 * AddBookingParticipantServiceListener. On success the reply is parsed with
 * AddParticipantBookingParser and sent along with the raw response text and id 0. On failure the
 * Volley error's text goes to onReponseFailed. The listener must be set through addServiceListener
 * before sendParameters is called.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.AddParticipantBookingParser;

public class AddBookingParticipantInteractorImpl implements
        AddBookingParticipantServiceInteractor {

    private final ICommunicationHelper helper;
    private AddBookingParticipantServiceListener serviceListener;

    /**
     * Class constructor
     *
     * @param communicationHelper
     */
    public AddBookingParticipantInteractorImpl(
            ICommunicationHelper communicationHelper) {
        this.helper = communicationHelper;
    }

    @Override
    public void sendParameters(RequestInput mInput) {
        this.helper.executePost(mInput, new ICommunicator() {

            @Override
            public void onResponseSuccess(String result) {
                Log.i("=====Res====", "=====Interactor output response====" + result);
                // Both the parsed object and the unparsed response text reach the listener, so it
                // can use either.
                serviceListener.onResponseRecieved(new AddParticipantBookingParser().parse(result), result, 0);
            }

            @Override
            public void onResponseFailure(VolleyError error) {
                serviceListener.onReponseFailed(error.toString());
            }
        });
    }

    @Override
    public void addServiceListener(AddBookingParticipantServiceListener serviceListener) {
        this.serviceListener = serviceListener;

    }
}
