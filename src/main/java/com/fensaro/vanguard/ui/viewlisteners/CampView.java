package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of CampEnrolPresenterImpl to its view.
 */
public interface CampView {
	/**
	 * This takes the result as a String, unlike APIAuthView's onSuccess() with no argument.
	 */
	void onSuccess(String campEnrollment);

	void onNetworkError();

	void showErrorMessage(String msg);

	void onReponseFailure();
}
