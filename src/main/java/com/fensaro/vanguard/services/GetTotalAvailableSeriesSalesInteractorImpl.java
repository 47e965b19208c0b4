/*
 * Posts a request through the helper and passes the parsed total of available series sales, or the
 * failure text, to one registered listener. Register with addServiceListener before sending, as
 * both callbacks read the field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetTotalAvailableSeriesSalesParser;

public class GetTotalAvailableSeriesSalesInteractorImpl implements
		ServiceInteractor {
	private final ICommunicationHelper helper;
	/**
	 * Only the latest listener is kept.
	 */
	private ServiceListener serviceListener;

	public GetTotalAvailableSeriesSalesInteractorImpl(ICommunicationHelper helper) {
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
				Log.i("=====Res====", "=====GetTotalAvailableSeriesSalesInteractorImpl====" + response);
			
				// The unqualified name resolves to the outer field, since the anonymous class
				// declares none; null and 0 fill the other arguments.
				serviceListener.onResponseRecieved(new GetTotalAvailableSeriesSalesParser().parse(response), null, 0);
			}

			@Override
			public void onResponseFailure(VolleyError volleyError) {
				// Passes the Volley error's toString text so the listener sees the cause.
				serviceListener.onReponseFailed(volleyError.toString());
			}
		});
	}

}
