/*
 * Delivers one invoice as a single GetInvoiceNumberBySite item, or an error message, a failed
 * response or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

/**
 * Callbacks of TransactionInvoiceDetailsPresenterImpl to its view.
 */
public interface InvoiceView {
	void showErrorMessageInvoice(String message);

	void onSuccessInvoice(GetInvoiceNumberBySite data);

	void onNetworkErrorInvoice();

	void onResponseFailedInvoice();
}
