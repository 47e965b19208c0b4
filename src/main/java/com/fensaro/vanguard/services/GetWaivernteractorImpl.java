/*
 * Posts a request through the helper and passes the parsed waiver, or a failure, to the one
 * listener set by addServiceListener. Success logs the raw reply under a module tag before
 * parsing. The listener must be registered before sending, because both callbacks read the field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.WaiverParser;

public class GetWaivernteractorImpl implements ServiceInteractor {

    private final ICommunicationHelper communicationHelper;
    /**
     * A later addServiceListener call overwrites this; no list is kept.
     */
    private ServiceListener serviceListener;

    public GetWaivernteractorImpl(ICommunicationHelper communicator) {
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
                Log.i("CLASSES_MODULE", "WAIVER MSG INTERACTOR " + response);
                // A new parser reads each reply; null and 0 are fixed in the second and third
                // arguments.
                GetWaivernteractorImpl.this.serviceListener.onResponseRecieved(new WaiverParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // The Volley error is dropped, and the listener receives null.
                GetWaivernteractorImpl.this.serviceListener.onReponseFailed(null);
            }
        });
    }

}
