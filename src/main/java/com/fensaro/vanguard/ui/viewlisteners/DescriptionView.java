package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of GetDescriptionPresenterImpl to its view.
 */
public interface DescriptionView {
	void showDescriptionErrorMsg(String errorMessage);

	/**
	 * The description is delivered as a plain String.
	 */
	void getDescriptionText(String message);

	void onNetworkError();
}
