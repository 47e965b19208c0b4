/*
 * Posts a request through the helper and turns the reply into a parsed member balance for the one
 * registered listener. Success logs the raw reply under a module tag, then parses it; failure
 * reports without detail. addServiceListener must run first, since the callbacks read the stored
 * field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetMemberBalanceInfoParser;

public class GetMemberBalanceInfoInteractorImpl implements ServiceInteractor {
    /**
     * Set once in the constructor and used for every request this instance sends.
     */
    private final ICommunicationHelper communicationHelper;
    private ServiceListener serviceListener;

    public GetMemberBalanceInfoInteractorImpl(ICommunicationHelper communicator) {
        this.communicationHelper = communicator;
    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;

    }

    @Override
    public void sendParameters(RequestInput request) {
        this.communicationHelper.executePost(request, new ICommunicator() {
            @Override
            public void onResponseSuccess(String response) {
                Log.i("CLASSES_MODULE", "GetMemberBalanceInfo " + response);
                // Parsing happens after the log line, so the raw text is logged even if parsing
                // then throws.
                GetMemberBalanceInfoInteractorImpl.this.serviceListener.onResponseRecieved(new GetMemberBalanceInfoParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // The VolleyError is not passed on; the listener receives null.
                GetMemberBalanceInfoInteractorImpl.this.serviceListener.onReponseFailed(null);

            }
        });
    }

}
