/*
 * Posts a forgot-password request through the helper and passes the parsed reply to the single
 * registered listener. Unlike most siblings here, a failure passes on the Volley error text.
 * addServiceListener must be called before sendParameters, because the callbacks read the field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.MemberForgotPasswordParser;

public class GetMemberForgotPasswordInteractorImpl implements ServiceInteractor {
    private final ICommunicationHelper helper;
    private ServiceListener serviceListener;

    public GetMemberForgotPasswordInteractorImpl(ICommunicationHelper helper) {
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
                // The tag and prefix name a different interactor, so search logs by that text, not
                // by this class name.
                Log.i("=====Res====", "=====BookReservationInteractorImpl====" + response);
                // Null and 0 fill the second and third arguments; only the parsed object carries
                // data.
                GetMemberForgotPasswordInteractorImpl.this.serviceListener.onResponseRecieved(new MemberForgotPasswordParser().parse(response), null, 0);
            }

            @Override
            public void onResponseFailure(VolleyError volleyError) {
                // Passes the error's toString text so the listener can show or log the cause.
                GetMemberForgotPasswordInteractorImpl.this.serviceListener.onReponseFailed(volleyError.toString());

            }
        });
    }

}
