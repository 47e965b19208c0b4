/*
 * Sends a request through the injected communication helper and passes the member-image parse
 * result, or a failure, to one registered listener. Call addServiceListener before sendParameters,
 * because both callbacks read the listener field when the reply comes back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetMemberImageParser;

public class GetImageInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper communicationHelper;
    /**
     * Only one listener is held; calling addServiceListener again replaces the earlier one.
     */
    private ServiceListener serviceListener;

    public GetImageInteractorImpl(ICommunicationHelper communicator) {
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
                Log.d("CSI", "re s " + response);
                // A new parser is built for each reply; the second and third arguments are fixed
                // at null and 0.
                GetImageInteractorImpl.this.serviceListener.onResponseRecieved(new GetMemberImageParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // The Volley error is dropped, so the listener gets null in place of a message.
                GetImageInteractorImpl.this.serviceListener.onReponseFailed(null);
            }
        });
    }

}
