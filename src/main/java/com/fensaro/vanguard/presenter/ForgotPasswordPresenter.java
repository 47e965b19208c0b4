package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ForgotPasswordPresenterImpl.
 */
public interface ForgotPasswordPresenter {

	void forgotPassword(String memNum, String email);

}
