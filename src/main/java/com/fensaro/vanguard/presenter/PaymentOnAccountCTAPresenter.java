package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by PaymentOnAccountCTAPresenterImpl.
 */
public interface PaymentOnAccountCTAPresenter {

	/**
	 * Both the total and the donation pass as Strings, not numeric types.
	 */
	void getPaymentOnAccountCTAPresenter(String amountTotal, String donation);

}
