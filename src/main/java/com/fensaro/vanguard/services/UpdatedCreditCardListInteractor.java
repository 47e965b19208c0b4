package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of UpdatedCreditCardListPresenterImpl; implemented by
 * UpdatedCreditCardListInteractorImpl.
 */
public interface UpdatedCreditCardListInteractor {

	void addServiceListener(UpdatedCreditCardListServiceListener serviceListener);

	/**
	 * Sends the card list request; results reach the listener added above.
	 */
	void updatedCreditCardListInteractor(RequestInput input);

}
