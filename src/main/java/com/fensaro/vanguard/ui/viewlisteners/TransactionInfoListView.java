/*
 * Delivers transactions as a list of TransactionInfo to a view, or reports an error message, a
 * failed response or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.TransactionInfo;

import java.util.List;

/**
 * Callbacks of TransactionInfoListPresenterImpl to its view.
 */
public interface TransactionInfoListView {
	void onGetTransactionList(List<TransactionInfo> transactionInfos);

	void showErrorMessageTransactionInfo(String msg);

	void onNetworkErrorTransactionInfo();

	void onResponseFailedTransactionInfo();
}
