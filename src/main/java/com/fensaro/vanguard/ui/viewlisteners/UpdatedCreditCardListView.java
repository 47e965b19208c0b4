/*
 * Receives the outcome of loading the cards on file: the card list on success, or a failure,
 * network error or message.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;

import java.util.List;

/**
 * Callbacks of UpdatedCreditCardListPresenterImpl to its view.
 */
public interface UpdatedCreditCardListView {
	void onUpdatedCreditCardListSuccess(List<GetCardsOnFile> cardsOnFile);

	void onUpdatedCreditCardListFail();

	void onUpdatedNetworkError();

	void showErrorMessage(String messge);
}
