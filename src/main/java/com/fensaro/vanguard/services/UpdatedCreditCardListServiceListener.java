/*
 * Success delivers the GetCardsOnFile list; the failure and network error callbacks take no
 * arguments, so neither reports a reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;

import java.util.List;

/**
 * Results of UpdatedCreditCardListInteractorImpl, delivered to UpdatedCreditCardListPresenterImpl.
 */
public interface UpdatedCreditCardListServiceListener {

	void updatedCreditCardList(List<GetCardsOnFile> getCardsOnFile);

	void onReponseFailUpdatedCreditCard();

	void onNetworkError();

}
