package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of ClearCartPresenterImpl to its view.
 */
public interface ClearCartView {
	void onNetworkError();

	/**
	 * The result arrives as a plain String.
	 */
	void onClearCartSuccess(String successMessage);
}
