/*
 * Sends a request through the shared communication helper and hands the parsed reply to one
 * registered listener. addServiceListener must run before the reply arrives, because both
 * callbacks call the listener field directly and would throw a NullPointerException while it is
 * still null.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.EmailArInvoiceParser;

import java.util.ArrayList;

public class EmailArInvoiceInteractorImpl implements ServiceInteractor{
	/**
	 * Holds only the latest listener; a second addServiceListener call replaces the first.
	 */
	private ServiceListener serviceListener;
	private final ICommunicationHelper helper;
	
	public EmailArInvoiceInteractorImpl(
			ICommunicationHelper helper) {
		this.helper = helper;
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
				Object arrayListInfo = new EmailArInvoiceParser().parse(response);
				
				// The null and 0 are fixed extra arguments; only the parsed object changes from
				// call to call.
				serviceListener.onResponseRecieved(arrayListInfo, null, 0);
				
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(null);
			}
		});
	}

}
