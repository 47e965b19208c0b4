package com.fensaro.vanguard.services.callbacks;

/**
 * Result callback for the payment service token request.
 */
public interface OnAuthTokenServiceHandlerPayment {

	/**
	 * Receives the token on success; failures pass an error text instead.
	 */
	void onAuthTokenSuccess(String authToken);

	void onAuthTokenUnSuccess(String error);
}
