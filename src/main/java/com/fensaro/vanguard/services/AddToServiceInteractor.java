package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of AddToCartSchedulesPresenterImpl; implemented by
 * AddToCartScheduleInteractorImpl.
 */
public interface AddToServiceInteractor {

	void addServiceListener(AddToCartSchServiceListener serviceListener);

	void sendAddToCartRequest(RequestInput mInput);

	/**
	 * Same signature as ClearCartServiceInteractor.sendClearToCartRequest, so one class can
	 * implement both with one method.
	 */
	void sendClearToCartRequest(RequestInput mInput);

}
