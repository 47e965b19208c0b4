package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of APIAuthPresenterImpl to its view.
 */
public interface APIAuthView {
	void onReponseFailure();

	/**
	 * This takes no argument. CampView has onSuccess(String), so a view implementing both gets two
	 * overloads.
	 */
	void onSuccess();

	void onNetworkError();

	void showErrorMessage(String msg);
}
