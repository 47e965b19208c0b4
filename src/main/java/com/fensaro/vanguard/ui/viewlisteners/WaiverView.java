package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of WaiverPresenterImpl to its view.
 */
public interface WaiverView {
	void showWaiverErrorMessage(String errorMessage);

	/**
	 * This is a callback despite its name: it delivers the waiver text and does not fetch it.
	 */
	void getWaiverText(String waiverText);

	void onNetworkError();
}
