/*
 * Serves a financial editing screen: loaded BillingInfo, a save confirmation and StatementInfo
 * each have their own success callback, while errors go through the BookReservation-named
 * callbacks.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;
import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;

/**
 * Callbacks of FinancialPresenterImpl to its view.
 */
public interface EditFinancialView {
	void showErrorMessageBookReservation(String error);

	void onEditMemberSuccess(BillingInfo billingInfo);

	void onNetworkErrorBookReservation();

	void onSaveMemberSuccess();

	void onStatementSuccess(StatementInfo statementInfo);
}
