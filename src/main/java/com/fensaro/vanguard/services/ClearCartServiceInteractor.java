package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of ClearCartPresenterImpl; implemented by ClearCartInteractorImpl.
 */
public interface ClearCartServiceInteractor {

	void addServiceListener(ClearCartServiceListener serviceListener);

	/**
	 * Same signature as AddToServiceInteractor.sendClearToCartRequest, so one class can implement
	 * both.
	 */
	void sendClearToCartRequest(RequestInput requestInput);

}
