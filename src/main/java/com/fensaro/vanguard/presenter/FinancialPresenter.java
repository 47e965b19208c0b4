package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;

/**
 * Requests of a screen, served by FinancialPresenterImpl.
 */
public interface FinancialPresenter {

	void saveMemberInfo(BillingInfo billingInfo);

	void getMemberInfo();

	void getStatementInfo();

}
