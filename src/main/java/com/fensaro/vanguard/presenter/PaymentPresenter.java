package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.transfer.PaymentRequest;

/**
 * Requests of a screen, served by PaymentPresenterImpl.
 */
public interface PaymentPresenter {

	/**
	 * action is a free-form String; the implementation decides which values it accepts.
	 */
	void proceedPayment(PaymentRequest paymentRequest, String action);

}
