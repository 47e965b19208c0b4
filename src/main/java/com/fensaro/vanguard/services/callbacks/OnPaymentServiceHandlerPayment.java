package com.fensaro.vanguard.services.callbacks;

/**
 * Result callback for the payment token requests (card on file, card in hand, card management).
 */
public interface OnPaymentServiceHandlerPayment {

	/**
	 * Success hands over the raw response text; failure, the error text.
	 */
	void onPaymentSuccess(String response);

	void onPaymentUnSuccess(String error);
}
