package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of PaymentPresenterImpl; implemented by PaymentInteractorImpl.
 */
public interface PaymentNewInteractor {

	void addPaymentInteractorServiceListener(PaymentServiceListener listener);

	/**
	 * Adds a type argument to the request; results go to PaymentServiceListener.
	 */
	void requestPaymentInteractor(RequestInput input, String type);

}
