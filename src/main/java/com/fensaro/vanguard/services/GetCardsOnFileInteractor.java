package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetCardsOnFilePresenterImpl; implemented by GetCardsOnFileInteractorImpl.
 */
public interface GetCardsOnFileInteractor {

	void addCardInfoServiceListener(GetCardsOnFileServiceListener serviceListener);

	/**
	 * Returns nothing; the card list arrives through the registered listener.
	 */
	void sendGetCardsOnFileInfoInteractor(RequestInput input);

}
