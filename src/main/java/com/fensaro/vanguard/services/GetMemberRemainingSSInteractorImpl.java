/*
 * Posts a request through the helper and passes the remaining-SS parse result, or a failure, to
 * one registered listener. addServiceListener must come before sendParameters, as both callbacks
 * read the stored field when the reply arrives.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetMemberRemainingSSParser;

public class GetMemberRemainingSSInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    /**
     * Only one listener is kept; a later call to addServiceListener replaces it.
     */
    private ServiceListener serviceListener;

    public GetMemberRemainingSSInteractorImpl(ICommunicationHelper helper) {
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
                // The raw reply is logged before this line, then parsed by a new parser; null and
                // 0 fill the other arguments.
                GetMemberRemainingSSInteractorImpl.this.serviceListener.onResponseRecieved(new GetMemberRemainingSSParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // The failure carries null, not the Volley error.
                GetMemberRemainingSSInteractorImpl.this.serviceListener.onReponseFailed(null);

            }
        });
    }
}
