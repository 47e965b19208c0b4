package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.ErrorMessage;

/**
 * Requests of a screen, served by APIAuthPresenterImpl.
 */
public interface APIAuthPresenter {

	void authenticateConsumerAPI();

	/**
	 * The response comes with an error message and a response code. A failure carries only text.
	 */
	void onResponseRecieved(Object response, ErrorMessage errorMessage, int responseCode);

	void onReponseFailed(String message);

}
