/*
 * Reports the update result: success carries a BookReservation, and failures arrive only as an
 * error message, with no network callback.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

/**
 * Callbacks of UpdateUsernamePwdEmailPresenterImpl to its view.
 */
public interface UpdateUsernamePwdEmailViewListener {
	void onSuccess(BookReservation bookReservation);

	void showErrorMessage(String errorMessage);
}
