/*
 * Declares a four-way result: an ArrayList of GetInvoiceNumberBySite on success, an error message,
 * a failed response, or a network error; none of its method names carries a feature-specific
 * suffix.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;

import java.util.ArrayList;

/**
 * Callbacks of EmailArInvoicePresenterImpl, GetInvoiceNumberBySitePresenterImpl, GetMemberRemainingSSPresenterImpl, MemberAddSSToCartWithQuantityPresenterImpl, TransactionServiceTypePresenterImpl to its view.
 */
public interface GetInvoiceNumberBySiteView {
	void showErrorMessage(String error);

	void onSuccess(ArrayList<GetInvoiceNumberBySite> invoiceList);

	void onNetworkError();

	void onResponseFailed();
}
