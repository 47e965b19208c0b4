/*
 * Posts a series-sales request through the helper and hands the parsed reply to the generic
 * ServiceListener. On success it logs the raw reply, parses it with a new GetSeriesSalesParser and
 * calls onResponseRecieved with null and 0 as the second and third arguments. On failure it calls
 * onReponseFailed with null. The listener must be registered before a reply arrives.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetSeriesSalesParser;

public class SeriesSalesInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper communicationHelper;
	private ServiceListener serviceListener;

	public SeriesSalesInteractorImpl(final ICommunicationHelper communicationHelper) {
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
				Log.d("CSI","re s "+response);
				// The null and 0 are fixed here, so the listener gets the same extra arguments for
				// every reply to this request.
				serviceListener.onResponseRecieved(new GetSeriesSalesParser().parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// Null is passed instead of the error text, so the listener gets no failure detail
				// from this interactor.
				serviceListener.onReponseFailed(null);
			}
			
		});
	}

}
