/*
 * Reports a forgot-password request to a view; success arrives as a BookReservation object,
 * failures as a message or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

/**
 * Callbacks of ForgotPasswordPresenterImpl to its view.
 */
public interface ForgotPasswordView {
	void showErrorMessageForgotPassword(String errorMsg);

	void onForgotPasswordSuccess(BookReservation bookReservation);

	void onNetworkErrorForgotPassword();
}
