package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ResetUserCredentialsPresenterImpl.
 */
public interface ResetUserCredentialsPresenter {

	/**
	 * Returns nothing; the reset outcome must reach the screen another way.
	 */
	void resetUserCredentials(String memNum);

}
