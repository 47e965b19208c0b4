/*
 * Posts a request through the helper and passes the parsed member list, or a failure, to the one
 * listener set by addServiceListener. Register that listener before sending, because both
 * callbacks read the field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetMembersParser;

public class GetMembersInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    /**
     * Overwritten by each addServiceListener call; no list of listeners is kept.
     */
    private ServiceListener serviceListener;

    public GetMembersInteractorImpl(ICommunicationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;

    }

    @Override
    public void sendParameters(RequestInput request) {
        this.helper.executePost(request, new ICommunicator() {
            @Override
            public void onResponseSuccess(String response) {
                Log.d("CSI", "Xml is " + response);
                // A fresh parser handles each reply; the second and third arguments are fixed at
                // null and 0.
                GetMembersInteractorImpl.this.serviceListener.onResponseRecieved(new GetMembersParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // No error detail reaches the listener; it receives null.
                GetMembersInteractorImpl.this.serviceListener.onReponseFailed(null);

            }
        });
    }
}
