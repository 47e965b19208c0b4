/*
 * Posts a payment-on-account card request and turns the XML reply into a PaymentResponse for the
 * registered listener. The listener must be set through addPaymentInteractorServiceListener before
 * the reply comes back, since both callbacks use it without a check, and a second registration
 * replaces the first.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.PaymentOnAccountCCParser;
import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

public class PaymentOnAccountCCInteractorImpl implements PaymentInteractor {

	public PaymentOnAccountCCInteractorImpl(ICommunicationHelper helper) {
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
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
				// A new parser is created for each reply, so no parser state carries over from one
				// request to the next.
				PaymentResponse response = new PaymentOnAccountCCParser().parse(xml);
				serviceListener.paymentService(response);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// No error details are passed on; the VolleyError is discarded.
				serviceListener.onReponseFailPaymentService();
			}
		});
	}

}
