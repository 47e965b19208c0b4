/*
 * Posts a request through the helper and passes the parsed schedule, or the failure text, to the
 * one registered listener. The listener must be set before the reply arrives, because both
 * callbacks read the field.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetScheduleParser;

public class GetScheduleServiceImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    /**
     * Only one listener is kept; a later addServiceListener call replaces it.
     */
    private ServiceListener serviceListener;

    public GetScheduleServiceImpl(ICommunicationHelper helper) {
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
                // Success is not logged here; the reply goes straight to a new parser, with null
                // and 0 in the other arguments.
                GetScheduleServiceImpl.this.serviceListener.onResponseRecieved(new GetScheduleParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // Passes the Volley error's toString text on, so the listener sees the cause.
                GetScheduleServiceImpl.this.serviceListener.onReponseFailed(volleyError.toString());

            }
        });
    }
}
