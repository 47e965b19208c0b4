package com.fensaro.vanguard.ui.viewlisteners;

/**
 * Callbacks of SendGrpExerConfMailPresenterImpl to its view.
 */
public interface SendGrpExerConfMailView {
	/**
	 * There is no network error callback, so every failure reaches the view as this message.
	 */
	void showErrorMessage(String error);

	void onSendGrpExcMailSuccess(String successMessage);
}
