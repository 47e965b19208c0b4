package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of AddGroupxMemberBookingToCartPresenterImpl; implemented by
 * AddGroupxMemberBookingToCartServiceInteractorImpl.
 */
public interface AddGroupxMemberBookingToCartServiceInteractor {

	/**
	 * Accepts only this listener type; results come back through its three methods.
	 */
	void addServiceListener(AddGroupxMemberBookingToCartServiceListener serviceListener);

	void addGroupxBookingToCart(RequestInput mInput);

}
