package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by LoginPresenterImpl.
 */
public interface LoginPresenter {

	/**
	 * User name comes before password, and both are Strings; swapping them still compiles.
	 */
	void memberLogin(String UserName, String Password);

}
