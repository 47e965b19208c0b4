/*
 * Posts waiver parameters through the communication helper and reports to a single
 * ServiceListener. On success, the raw reply is logged under CLASSES_MODULE, parsed by
 * ProgramsWaiverParser and delivered through onResponseRecieved. On failure, onReponseFailed is
 * called with null. The listener must be set before the reply returns.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ProgramsWaiverParser;

public class ProgramWaivernteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper communicationHelper;

    /**
     * Replaced on every addServiceListener call; only the latest listener is notified.
     */
    private ServiceListener serviceListener;

    public ProgramWaivernteractorImpl(ICommunicationHelper communicationHelper) {
        this.communicationHelper = communicationHelper;
    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendParameters(RequestInput input) {

        communicationHelper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {

                Log.i("CLASSES_MODULE", "WAIVER MSG INTERACTOR " + result);
                // The last two arguments are fixed at null and 0 for this request.
                serviceListener.onResponseRecieved(new ProgramsWaiverParser().parse(result), null, 0);

            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // Passes null rather than any error text; the VolleyError is not forwarded.
                serviceListener.onReponseFailed(null);
            }
        });
    }
}
