/*
 * Posts an authentication request through the communication helper. On success it parses the reply
 * with APIAuthParser and hands the result to the registered ServiceListener, with no error object
 * and response id 0. On a transport failure the listener's onReponseFailed is called with a null
 * code. addServiceListener must be called before sendParameters, because both callbacks use the
 * stored listener.
 */
package com.fensaro.vanguard.services;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.APIAuthParser;

public class APIAuthInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper communicationHelper;
    private ServiceListener serviceListener;
    /**
     * Only passed to APIAuthParser when a reply is parsed.
     */
    private Context context;

    public APIAuthInteractorImpl(ICommunicationHelper communicationHelper, Context context) {
        this.communicationHelper = communicationHelper;
        this.context = context;
    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendParameters(RequestInput mInput) {
        this.communicationHelper.executePost(mInput,
                new ICommunicator() {
                    @Override
                    public void onResponseSuccess(String result) {
                        Log.d("CSI" , "re s") ;
                        serviceListener.onResponseRecieved(new APIAuthParser(context).parse(result), null, 0);
                    }

                    @Override
                    /**
                     * Async method for unsuccessful Response
                     */
                    public void onResponseFailure(VolleyError error) {
                        serviceListener.onReponseFailed(null);
                    }
                });
    }
}
