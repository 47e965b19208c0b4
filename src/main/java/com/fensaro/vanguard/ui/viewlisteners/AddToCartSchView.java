/*
 * Reports two cart actions to a view: adding a reservation, delivered as a BookReservation, and
 * clearing the cart, delivered as a string, plus failures.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

/**
 * Callbacks of AddToCartSchedulesPresenterImpl to its view.
 */
public interface AddToCartSchView {
	void onResponseFailed();

	void showErrorMessage(String errorMessage);

	void onAddToCartSuccess(BookReservation bookReservation);

	void onClearCartSuccess(String response);

	void onNetworkError();
}
