package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetCompanyInfoPresenterImpl.
 */
public interface GetCompanyInfoPresenter {

	/**
	 * Takes no argument, so the caller cannot choose which company is fetched.
	 */
	void getCompanyInfo();

}
