/*
 * Posts a request through the communication helper, logs the raw reply, and parses it with
 * GetAllSchedulesParser before passing the result to the registered listener. Because both
 * callbacks read the listener field, addServiceListener must be called before the reply arrives,
 * or the callback throws a NullPointerException.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetAllSchedulesParser;

import java.util.ArrayList;

public class GetAllClassesServiceInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper communicationHelper;
	private ServiceListener serviceListener;

	public GetAllClassesServiceInteractorImpl(
			ICommunicationHelper communicationHelper) {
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
			public void onResponseSuccess(String response) {
				Log.d("CSI","login Response sucess "+response);
				Object arrayListInfo = new GetAllSchedulesParser()
						.parse(response);

				serviceListener.onResponseRecieved(arrayListInfo, null, 0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// Failure is reported with a null message, so the listener cannot tell why the
				// request failed.
				serviceListener.onReponseFailed(null);

			}
		});

	}

}
