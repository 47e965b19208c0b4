package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of PaymentOnAccountCCPresenterImpl, PaymentOnAccountCIHPresenterImpl,
 * PaymentOnAccountCTAPresenterImpl and PaymentOnAccountGCPresenterImpl; implemented by
 * MakePaymentOnAccountCCInteractorImpl, PaymentOnAccountCCInteractorImpl,
 * PaymentOnAccountCTAInteractorImpl and PaymentOnAccountGCInteractorImpl.
 */
public interface PaymentInteractor {

	void addPaymentInteractorServiceListener(PaymentServiceListener listener);

	/**
	 * Sends the payment request; the result reaches the PaymentServiceListener added above,
	 * whichever implementation sends it.
	 */
	void requestPaymentInteractor(RequestInput input);

}
