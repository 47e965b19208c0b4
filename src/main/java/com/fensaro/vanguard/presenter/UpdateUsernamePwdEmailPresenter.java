package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by UpdateUsernamePwdEmailPresenterImpl.
 */
public interface UpdateUsernamePwdEmailPresenter {

	/**
	 * Four Strings; swapping user name, password or email still compiles.
	 */
	void createUserCredentials(String memberNumber, String userName, String password, String email);

}
