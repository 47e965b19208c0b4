/*
 * One void call takes nine String values in a fixed order. They all share one type, so a misplaced
 * argument still compiles.
 */
package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by PaymentOnAccountCIHPresenterImpl.
 */
public interface PaymentOnAccountCIHPresenter {

	void getApplyCartPaymentOnAccountCCIHPresenter(String cvv2NumberValue, String cardExpirationDate, String cardNumberValue, String amountValue, String cardTypeValue, String cardHolderName, String tokenFromRestCall, String invoiceNO, String presentApiType);

}
