package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.PaymentResponse;

/**
 * Callbacks of PaymentOnAccountCCPresenterImpl, PaymentOnAccountCIHPresenterImpl, PaymentOnAccountCTAPresenterImpl, PaymentOnAccountGCPresenterImpl, PaymentPresenterImpl to its view.
 */
public interface PaymentView {
	/**
	 * Five presenters report through this interface, and the callbacks do not say which one sent
	 * the result.
	 */
	void showPaymentErrorMessage(String pMessage);

	void onPaymentSuccess(PaymentResponse paymentResponse);

	void onPaymentFail();

	void onPaymentNetworkError();
}
