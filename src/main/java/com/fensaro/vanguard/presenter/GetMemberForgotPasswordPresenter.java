package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetMemberForgotPasswordPresenterImpl.
 */
public interface GetMemberForgotPasswordPresenter {

	/**
	 * Returns nothing; the lookup result must reach the screen another way.
	 */
	void getUserCredentials(String memberNumber);

}
