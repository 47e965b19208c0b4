package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by UpdatedCreditCardListPresenterImpl.
 */
public interface UpdatedCreditCardListPresenter {

	/**
	 * Seven arguments, the sixth a boolean; the six Strings can be swapped without a compile
	 * error.
	 */
	void getUpdatedCreditCardList(String memNumber, String cardName, String cardnumber, String cardExpireDate, String ccToken, boolean ismember, String cardholderName);

}
