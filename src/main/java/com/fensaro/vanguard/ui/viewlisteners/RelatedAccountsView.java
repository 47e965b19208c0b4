/*
 * Delivers related accounts as a list, one account's member info as a single RelatedAccounts, and
 * series sales through the image-named callback, plus failure and error-message signals.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.RelatedAccounts;
import com.fensaro.vanguard.dataobjects.transfer.SeriesSales;

import java.util.List;

/**
 * Callbacks of RelatedAccountsPresenterImpl to its view.
 */
public interface RelatedAccountsView {
	void onResponseFailed();

	void onGetRelatedAccounts(List<RelatedAccounts> response);

	void onGetMemberInfo(RelatedAccounts response);

	void onGetMemberImage(List<SeriesSales> response);

	void showErrorMessage(String errorMsg);
}
