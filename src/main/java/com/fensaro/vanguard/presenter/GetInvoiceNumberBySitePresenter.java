package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetInvoiceNumberBySitePresenterImpl.
 */
public interface GetInvoiceNumberBySitePresenter {

	/**
	 * Returns nothing; the invoice number must reach the screen another way.
	 */
	void getInvoiceNumber(String siteId);

}
