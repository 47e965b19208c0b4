/*
 * Posts a request through the helper and passes the parsed scheduled-service setup, or a failure,
 * to one registered listener. addServiceListener must run before sendParameters, since each
 * callback reads the stored field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetSchServiceSetupParser;

public class GetSchServiceSetupInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    /**
     * Holds the latest listener only; re-registering replaces the earlier one.
     */
    private ServiceListener serviceListener;

    public GetSchServiceSetupInteractorImpl(ICommunicationHelper helper) {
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
                Log.d("CSI", "re s " + response);
                // The raw reply is logged first, then parsed; null and 0 fill the remaining
                // arguments.
                GetSchServiceSetupInteractorImpl.this.serviceListener.onResponseRecieved(new GetSchServiceSetupParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // The Volley error is dropped, and the listener receives null as the message.
                GetSchServiceSetupInteractorImpl.this.serviceListener.onReponseFailed(null);

            }
        });
    }
}
