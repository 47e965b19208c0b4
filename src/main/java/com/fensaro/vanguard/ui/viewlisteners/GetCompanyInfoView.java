/*
 * Passes the GetCompanyInfo result to a view, or reports a server error message or a network
 * error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetCompanyInfo;

/**
 * Callbacks of GetCompanyInfoPresenterImpl to its view.
 */
public interface GetCompanyInfoView {
	void onCompanyInfoSuccess(GetCompanyInfo getCompanyInfo);

	void showErrorMessageCompanyInfo(String errorMsg);

	void onNetworkErrorCompanyInfo();
}
