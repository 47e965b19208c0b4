/*
 * Posts a transaction-invoice request through the helper and passes the parsed invoice to the
 * generic ServiceListener. Success logs the raw reply, parses it with a new
 * TransactionInvoiceParser and calls onResponseRecieved with null and 0 as fixed extra arguments.
 * addServiceListener has to run before the reply arrives.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.TransactionInvoiceParser;

public class TransactionInvoiceInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;
	
	public TransactionInvoiceInteractorImpl(final ICommunicationHelper helper) {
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
				TransactionInvoiceParser parser = new TransactionInvoiceParser();
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// Unlike most interactors built on ServiceListener, this one passes the error's
				// text, its class name plus any message, to the failure callback instead of null.
				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

}
