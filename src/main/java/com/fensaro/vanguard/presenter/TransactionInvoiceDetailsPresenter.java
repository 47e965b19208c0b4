package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by TransactionInvoiceDetailsPresenterImpl and
 * TransactionServiceTypePresenterImpl.
 */
public interface TransactionInvoiceDetailsPresenter {

	/**
	 * Two classes implement this, so a signature change must be made in both.
	 */
	void getTransactionInvoiceDetail(String transactionId, String origin);

}
