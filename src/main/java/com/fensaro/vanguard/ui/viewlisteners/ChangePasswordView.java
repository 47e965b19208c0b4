/*
 * Carries the steps of a password change to a view: retrieval, validation, encryption of the
 * current and new passwords, and the final change, plus two error callbacks.
 */
package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of ChangePasswordPresenterImpl to its view.
 */
public interface ChangePasswordView {
	void onGetPasswordSuccess(String result);

	void onNetworkErrorBookReservation();

	void showErrorMessageBookReservation(String errorMessage);

	void onValidatePasswordSuccess();

	void onEncryptPasswordSuccess(String encryptPassword);

	void onEncryptNewPasswordSuccess(String newPassword);

	void onChangePasswordSuccess(String result);
}
