/*
 * Sends a request through the communication helper, parses the reply with ForgotPasswordParser and
 * passes the result to the registered listener, or passes the error text on failure.
 * addServiceListener must be called first, since both callbacks use the stored listener without a
 * null check.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ForgotPasswordParser;

import java.util.ArrayList;

public class ForgotPasswordInteractorImpl implements ServiceInteractor {
	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;


	public ForgotPasswordInteractorImpl(ICommunicationHelper communicationHelper) {
		this.helper = communicationHelper;
	}
	@Override
	public void addServiceListener(ServiceListener serviceListener) {
		this.serviceListener = serviceListener;
    }

	@Override
	public void sendParameters(RequestInput input) {
		helper.executePost(input, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				
				Log.i("=====Res====", "=====BookReservationInteractorImpl====" + response);
				
				Object arrayListInfo = new ForgotPasswordParser().parse(response);
				
				// The null and 0 are fixed extra arguments passed with every result.
				serviceListener.onResponseRecieved(arrayListInfo, null, 0);
				
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// The listener receives the VolleyError's string form as the failure message.
				serviceListener.onReponseFailed(error.toString());
			}
		});
	}


}
