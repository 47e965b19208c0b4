package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends requests (no caller in the tree); implemented by AddMemProgToCartChkValInteractorImpl.
 */
public interface AddMemProgToCartChkValServiceInteractor {

	void addServiceListener(AddMemProgToCartChkValServiceListener serviceListener);

	/**
	 * Returns nothing; outcomes arrive through the two methods of the registered listener.
	 */
	void sendAddMemProgToCartChkValRequest(RequestInput mInput);

}
