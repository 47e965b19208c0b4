/*
 * Passes GetMemberBalanceInfo to a view, or a balance-info error message, or a network error
 * signal.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetMemberBalanceInfo;

/**
 * Callbacks of GetMemberBalanceInfoPresenterImpl to its view.
 */
public interface GetMemberBalanceInfoView {
	void showBIErrorMessage(String biErrorResponse);

	void getMemberBalanceInfo(GetMemberBalanceInfo memberBalanceInfo);

	void onNetworkError();
}
