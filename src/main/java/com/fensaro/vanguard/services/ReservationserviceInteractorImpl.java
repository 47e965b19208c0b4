/*
 * Fetches reservations through the communication helper for a single ServiceListener. The raw
 * reply is logged under CSI, parsed with GetReservationsParser and passed to onResponseRecieved
 * with null and 0 as the last two arguments. On failure, onReponseFailed(null) is called. The
 * listener must be registered before the reply arrives.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetReservationsParser;

public class ReservationserviceInteractorImpl implements  ServiceInteractor {

    private final ICommunicationHelper communicationHelper;

    /**
     * Overwritten on each addServiceListener call; only the latest listener is notified.
     */
    private ServiceListener serviceListener;
    public ReservationserviceInteractorImpl(ICommunicationHelper communicationHelper) {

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

                // Entries for this reply carry the "ADD TO CART" label text in the log.
                Log.d("CSI","ADD TO CART "+ result);
                serviceListener.onResponseRecieved(new GetReservationsParser().
                                parse(result),
                        null,0);

            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // No error detail is passed on; the listener gets null.
                serviceListener.onReponseFailed(null);
            }
        });
    }
}
