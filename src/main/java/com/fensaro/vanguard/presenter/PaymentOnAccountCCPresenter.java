/*
 * One void call passes eleven payment values, all Strings, so swapped arguments still compile and
 * the order must be kept exact.
 */
package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by PaymentOnAccountCCPresenterImpl.
 */
public interface PaymentOnAccountCCPresenter {

	void getApplyCartPaymentOnAccountCCPresenter(String cardnumber, String cardexpirationmmyy, String address, String zip, String amount, String tokenFromRestCall, String ccTransId, String cardType, String invoiceNO, String presentApiType, String fullNameHolder);

}
