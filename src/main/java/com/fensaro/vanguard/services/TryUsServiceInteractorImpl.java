/*
 * Posts a try-us request through the helper and passes the parsed reply to the generic
 * ServiceListener. Success logs the raw reply, parses it with a new TryUsParser and calls
 * onResponseRecieved with null and 0 as fixed extra arguments. Failure calls onReponseFailed with
 * null, so the listener gets no error detail. addServiceListener must be called before the reply
 * arrives.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.TryUsParser;

public class TryUsServiceInteractorImpl implements ServiceInteractor {

	private ServiceListener serviceListener;
	private final ICommunicationHelper communicationHelper;
	
	public TryUsServiceInteractorImpl(final ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}

	@Override
	public void addServiceListener(ServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(final RequestInput input) {
		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","login Response sucess "+response);
				serviceListener.onResponseRecieved(new TryUsParser().parse(response),null,0);				
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(null);
			}
		});
	}

}
