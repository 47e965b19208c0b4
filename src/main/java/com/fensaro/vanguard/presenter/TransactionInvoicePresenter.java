package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by TransactionInvoicePresenterImpl.
 */
public interface TransactionInvoicePresenter {

	/**
	 * transactionId is an int here but a String in TransactionInvoiceDetailsPresenter.
	 */
	void getTransactionInvoice(int transactionId);

}
