package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by EmailArInvoicePresenterImpl.
 */
public interface EmailArInvoicePresenter {

	void getEmailStatus(String invoiceNumber, String transId);

}
