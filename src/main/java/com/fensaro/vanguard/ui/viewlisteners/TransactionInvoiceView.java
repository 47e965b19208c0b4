/*
 * Delivers a TransactionInvoice to a view, or reports a server error message, a failure without
 * details, or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.TransactionInvoice;

/**
 * Callbacks of TransactionInvoicePresenterImpl to its view.
 */
public interface TransactionInvoiceView {
	void showErrorMessageTransactionInvoice(String msg);

	void onGetTransactionInvoice(TransactionInvoice transactionInvoice);

	void onNetworkErrorTransactionInvoice();

	void onFailedTransactionInvoice();
}
