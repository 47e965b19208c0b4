/*
 * Posts a transaction-invoice-detail request through the helper and passes the parsed detail to
 * the generic ServiceListener. Success logs the raw reply, parses it with a new
 * TransactionInvoiceDetailParser and calls onResponseRecieved with null and 0 as fixed extra
 * arguments. Failure calls onReponseFailed with null. The listener must be set before the reply
 * arrives, since both callbacks read the field directly.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.TransactionInvoiceDetailParser;

public class TransactionInvoiceDetailInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;
	
	public TransactionInvoiceDetailInteractorImpl(final ICommunicationHelper helper) {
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
				TransactionInvoiceDetailParser parser = new TransactionInvoiceDetailParser();
				// The null and 0 are the same fixed values for every reply to this request.
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(null);
				
			}
		});
		
	}

}
