/*
 * Delivers statements as an ArrayList of StatementListInfo with an isChildStatementsLoad flag, or
 * an error message, a failed response or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.StatementListInfo;

import java.util.ArrayList;

/**
 * Callbacks of StatementPresenterImpl to its view.
 */
public interface StatementListView {
	void showErrorMessageStatement(String errorMessage);

	void onSuccessStatement(ArrayList<StatementListInfo> groups, boolean isChildStatementsLoad);

	void onNetworkErrorStatement();

	void onResponseFailedStatement();
}
