/*
 * Posts a transaction-service-type request through the helper and passes the parsed result to the
 * generic ServiceListener. Success logs the raw reply, parses it with a new
 * TransactionServiceTypeParser and calls onResponseRecieved with null and 0 as fixed extra
 * arguments. Failure calls onReponseFailed with null, dropping the VolleyError. The listener field
 * must be set through addServiceListener before a reply comes back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.TransactionServiceTypeParser;

public class TransactionServiceTypeInteractorImpl implements ServiceInteractor {

	private ServiceListener serviceListener;
	private final ICommunicationHelper helper;

	public TransactionServiceTypeInteractorImpl(final ICommunicationHelper helper){
		this.helper = helper;
	}

	@Override
	public void addServiceListener(ServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","Xml is "+response);
				TransactionServiceTypeParser parser = new TransactionServiceTypeParser();
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(null);
			}
		});
	}
}
