package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

/**
 * Results of MakePaymentOnAccountCCInteractorImpl, PaymentInteractorImpl,
 * PaymentOnAccountCCInteractorImpl, PaymentOnAccountCTAInteractorImpl and
 * PaymentOnAccountGCInteractorImpl, delivered to PaymentOnAccountCCPresenterImpl,
 * PaymentOnAccountCIHPresenterImpl, PaymentOnAccountCTAPresenterImpl,
 * PaymentOnAccountGCPresenterImpl and PaymentPresenterImpl.
 */
public interface PaymentServiceListener {

	void paymentService(PaymentResponse mPaymentResponse);

	/**
	 * Failure carries no reason; success hands over the parsed PaymentResponse. Five presenters
	 * share this listener.
	 */
	void onReponseFailPaymentService();

}
