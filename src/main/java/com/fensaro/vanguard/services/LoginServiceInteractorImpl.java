/*
 * Posts a login request through the helper and passes the parsed member authentication result, or
 * a failure, to one registered listener. addServiceListener must run before sendParameters,
 * because both callbacks read the stored field when the reply comes back.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.AuthMemberParser;

public class LoginServiceInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper communicationHelper;
    /**
     * Only one listener is kept; calling addServiceListener again replaces it.
     */
    private ServiceListener serviceListener;


    public LoginServiceInteractorImpl(ICommunicationHelper communicator) {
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
                // The reply is not logged; it goes straight to a new parser, with null and 0 in
                // the other arguments.
                LoginServiceInteractorImpl.this.serviceListener.onResponseRecieved(new AuthMemberParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // The failure carries null, so the listener gets no error text from this path.
                LoginServiceInteractorImpl.this.serviceListener.onReponseFailed(null);
            }
        });
    }

}
