/*
 * Posts a request through the injected communication helper and passes the outcome to one
 * registered listener. A successful response string is parsed with GetCardsOnFileParser and
 * delivered as the updated card list. Any Volley failure calls the listener's failure method
 * without details. addServiceListener must run before a response arrives, because both callbacks
 * call the stored listener without a null check.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCardsOnFileParser;

public class UpdatedCreditCardListInteractorImpl implements UpdatedCreditCardListInteractor{
	private UpdatedCreditCardListServiceListener serviceListener;
	private final ICommunicationHelper helper;
	public UpdatedCreditCardListInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}
	@Override
	public void addServiceListener(
			UpdatedCreditCardListServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}
	@Override
	public void updatedCreditCardListInteractor(RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String result) {
				serviceListener.updatedCreditCardList(new GetCardsOnFileParser().parse(result));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailUpdatedCreditCard();
			}

		});
	}
}
