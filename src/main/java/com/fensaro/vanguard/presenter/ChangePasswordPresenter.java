/*
 * Declares the password steps a screen can ask for: reading the rules, validating, encrypting the
 * current and new passwords, and changing credentials.
 */
package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ChangePasswordPresenterImpl.
 */
public interface ChangePasswordPresenter {

	void getPasswordRules();

	void validatePassword(String password);

	void encryptPassword(String password);

	void encryptNewPassword(String password);

	void changePassword(String password, String newPassword, String userName, String newUserName);

}
