package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of MemberAddServiceAndSSToCartPresenterImpl; implemented by
 * MemberAddServiceAndSSToCartInteractorImpl.
 */
public interface MemberAddServiceAndSSToCartServiceInteractor {

	void addServiceListener(MemberAddServiceAndSSToCartServiceListener listener);

	/**
	 * Sends the add-to-cart request; the outcome arrives on the listener added above.
	 */
	void sendMemberAddServiceAndSSToCartRequest(RequestInput input);

}
