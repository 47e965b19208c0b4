package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetContractsPresenterImpl.
 */
public interface GetContractsListPresenter {

	/**
	 * No argument, so the caller cannot choose whose contracts are listed.
	 */
	void getContractsList();

}
