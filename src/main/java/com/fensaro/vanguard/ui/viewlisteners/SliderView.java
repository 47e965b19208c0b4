package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of GetMemberImagePresenterImpl to its view.
 */
public interface SliderView {
	void showErrorMessage(String message);

	/**
	 * The image arrives as a String. Turning it into a picture is left to the view.
	 */
	void onSuccess(String imageData);

	void onNetworkError();

	void onResponseFailed();
}
