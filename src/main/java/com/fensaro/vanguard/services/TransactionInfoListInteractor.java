package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of TransactionInfoListPresenterImpl; implemented by
 * TransactionInfoListInteractorImpl.
 */
public interface TransactionInfoListInteractor {

	/**
	 * Registers the listener that receives the transaction list results.
	 */
	void requestTransactionInfoList(TransactionInfoListServiceListener serviceListener);

	void sendGetTransactionInfoListInfoInteractor(RequestInput input);

}
