/*
 * Posts a zip-code request through the helper and passes both the parsed zip details and the raw
 * reply to a listener typed for this call alone. Register it with addServiceListener before
 * sending, since both callbacks read the field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ZipCodeInformationParser;

public class GetZipInteractorImpl implements GetZipInteractor {
	private final ICommunicationHelper helper;
	/**
	 * Only one listener is held; re-registering replaces it.
	 */
	private GetZipServiceListener serviceListener;
	
	public GetZipInteractorImpl(ICommunicationHelper helper) {
		this.helper=helper;
	}

	@Override
	public void addServiceListener(GetZipServiceListener listener) {
		this.serviceListener=listener;
		
	}

	@Override
	public void sendParameters(RequestInput request) {

		this.helper.executePost(request, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				Log.i("=====Res====", "=====GetZip===="+response);
				// Unlike the shared ServiceListener callers, this passes the raw reply text as the
				// second argument, beside the parsed result.
				serviceListener.onZipResponseRecieved(new ZipCodeInformationParser().parse(response), response, 0);
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// Passes the error's toString text to the listener.
				serviceListener.onZipReponseFailed(error.toString());
			}
		});
	}

}
