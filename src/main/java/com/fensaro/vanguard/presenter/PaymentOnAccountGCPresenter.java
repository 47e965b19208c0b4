package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by PaymentOnAccountGCPresenterImpl.
 */
public interface PaymentOnAccountGCPresenter {

	/**
	 * Gift card number, amount and donation are all Strings; the compiler does not check their
	 * order.
	 */
	void getPaymentOnAccountGCPresenter(String mGCNumber, String amount, String mDonation);

}
