package com.fensaro.vanguard.services;

/**
 * Results of ClearCartInteractorImpl, delivered to ClearCartPresenterImpl.
 */
public interface ClearCartServiceListener {

	/**
	 * onReponseFailed(String) recurs in other listeners; a class implementing several shares one
	 * method.
	 */
	void onReponseFailed(String errorMessage);

	void onClearCartSuccess(String response);

}
