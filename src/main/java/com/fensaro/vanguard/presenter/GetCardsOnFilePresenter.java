package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetCardsOnFilePresenterImpl.
 */
public interface GetCardsOnFilePresenter {

	/**
	 * Returns nothing; the card list must reach the screen another way.
	 */
	void getCreditCardInfoPresenter(String memberNumber);

}
