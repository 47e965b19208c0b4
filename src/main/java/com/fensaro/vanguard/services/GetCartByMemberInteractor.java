package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetCartByMemberPresenterImpl; implemented by GetCartByMemberInteractorImpl.
 */
public interface GetCartByMemberInteractor {

	void addCartByMemberServiceListener(GetCartByMemberServiceListener serviceListener);

	/**
	 * Returns nothing; the cart arrives through the registered listener.
	 */
	void sendGetCartByMemberInfoInteractor(RequestInput input);

}
