package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of CanAddServiceToCartPresenterImpl; implemented by
 * CanAddServiceToCartInteractorImpl.
 */
public interface CanAddServiceToCartServiceInteractor {

	void addServiceListener(CanAddServiceToCartServiceListener serviceListener);

	/**
	 * Returns nothing; the answer arrives through the registered listener.
	 */
	void sendCanAddServiceToCartRequest(RequestInput requestInput);

}
