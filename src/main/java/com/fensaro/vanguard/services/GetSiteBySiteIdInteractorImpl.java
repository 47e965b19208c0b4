/*
 * Posts a request through the helper and passes the site parsed from the reply, or a failure, to
 * one registered listener. addServiceListener must come before sendParameters, since both
 * callbacks read the stored field when the reply arrives.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetSiteBySiteIdParser;

public class GetSiteBySiteIdInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    /**
     * Holds one listener; a second registration replaces the first.
     */
    private ServiceListener serviceListener;

    public GetSiteBySiteIdInteractorImpl(ICommunicationHelper helper) {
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
                // The reply is logged first, then parsed; null and 0 fill the second and third
                // arguments.
                GetSiteBySiteIdInteractorImpl.this.serviceListener.onResponseRecieved(new GetSiteBySiteIdParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // Failure gives the listener null, with no error detail.
                GetSiteBySiteIdInteractorImpl.this.serviceListener.onReponseFailed(null);
            }
        });
    }
}
