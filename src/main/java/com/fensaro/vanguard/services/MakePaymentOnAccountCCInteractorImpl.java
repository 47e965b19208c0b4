/*
 * Sends a payment-on-account request through the shared communication helper and hands the parsed
 * result to a single registered listener. The listener must be set with
 * addPaymentInteractorServiceListener before any reply arrives, because both callbacks call it
 * without a check, and a later registration replaces the earlier one.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.MakePaymentOnAccountCCParser;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

public class MakePaymentOnAccountCCInteractorImpl implements
		PaymentInteractor {
	
	public MakePaymentOnAccountCCInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	private final ICommunicationHelper helper;
	private PaymentServiceListener serviceListener;

	@Override
	public void addPaymentInteractorServiceListener(PaymentServiceListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void requestPaymentInteractor(RequestInput input) {
		// The helper replies asynchronously: a success parses the XML into a PaymentResponse,
		// while a failure drops the VolleyError and only signals that the call failed.
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
				PaymentResponse response = new MakePaymentOnAccountCCParser().parse(xml);
				serviceListener.paymentService(response);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailPaymentService();
			}
		});
	}
	
}
