/*
 * Posts a payment request and parses the XML reply with a PaymentParser built from the caller's
 * type, then passes the PaymentResponse to the registered listener.
 * addPaymentInteractorServiceListener must run before the reply arrives; each call replaces the
 * listener.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.PaymentParser;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

public class PaymentInteractorImpl implements PaymentNewInteractor {
	
	public PaymentInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	private final ICommunicationHelper helper;
	private PaymentServiceListener serviceListener;

	@Override
	public void addPaymentInteractorServiceListener(PaymentServiceListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void requestPaymentInteractor(RequestInput input, final String type) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
				PaymentResponse response = new PaymentParser(type).parse(xml);
				serviceListener.paymentService(response);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The VolleyError is dropped; the listener only hears that the call failed.
				serviceListener.onReponseFailPaymentService();
			}
		});
	}
	
	

}
