package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of TryUsPresenterImpl to its view.
 */
public interface TryUsView {
	void showErrorMessage(String message);

	/**
	 * Success carries text rather than data, so the view gets a message either way.
	 */
	void onSuccess(String message);

	void onNetworkError();

	void onResponseFailed();
}
