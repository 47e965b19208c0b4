package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetMemberBalanceInfoPresenterImpl.
 */
public interface GetMemberBalanceInfoPresenter {

	/**
	 * No argument, so the caller cannot choose whose balance is fetched.
	 */
	void getMemberBalanceInfo();

}
