/*
 * Success hands over the TransactionInfo list; failure has no argument, so the listener learns
 * nothing of the cause.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.TransactionInfo;

import java.util.List;

/**
 * Results of TransactionInfoListInteractorImpl, delivered to TransactionInfoListPresenterImpl.
 */
public interface TransactionInfoListServiceListener {

	void onSuccessTransactionInfoList(List<TransactionInfo> transactionInfoList);

	void onReponseFailedService();

}
