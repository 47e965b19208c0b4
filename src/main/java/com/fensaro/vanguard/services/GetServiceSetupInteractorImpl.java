/*
 * Posts a request through the helper and delivers the parsed service setup to a listener typed for
 * this call alone. Success logs the raw reply before parsing, and failure passes on the error
 * text. addServiceSetupInteractor registers the listener and must run before sending.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetServiceSetupResponseParser;

public class GetServiceSetupInteractorImpl implements GetServiceSetupInteractor {
	private final ICommunicationHelper helper;
	/**
	 * Replaced by each addServiceSetupInteractor call; one listener at a time.
	 */
	private GetServiceSetupServiceListener serviceListener;

	public GetServiceSetupInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void addServiceSetupInteractor(
			GetServiceSetupServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendGetServiceSetupInteractor(RequestInput input) {

		this.helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.i("=====Res====", "=====GetServiceSetupInteractorImpl===="+ response);
			
				// The parsed object is the only argument; a new parser is built for each reply.
				serviceListener.allGetServiceSetupService(new GetServiceSetupResponseParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError volleyError) {
				// The Volley error's toString text is passed on so the listener sees the cause.
				serviceListener.onGetServiceSetupServiceFailed(volleyError.toString());
			}
		});

	}
}
