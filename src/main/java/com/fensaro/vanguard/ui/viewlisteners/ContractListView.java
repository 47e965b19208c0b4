/*
 * Delivers the contract list as an ArrayList of ContractsListInfo to a view, or an error message,
 * a failed response or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.ContractsListInfo;

import java.util.ArrayList;

/**
 * Callbacks of GetContractsPresenterImpl to its view.
 */
public interface ContractListView {
	void showErrorMessageContractList(String errorMessage);

	void onSuccessContractList(ArrayList<ContractsListInfo> contractList);

	void onNetworkErrorContractList();

	void onResponseFailedContractList();
}
