/*
 * One listener registration and one send call, which takes a RequestInput and returns nothing.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of CheckMemHasSSForSerivePresenterImpl; implemented by
 * CheckMemHasSSForSerivePresenterInteractorImpl.
 */
public interface CheckMemberHasSeriesSaleForSeriveServiceInteractor {

	/**
	 * Accepts the listener type whose failure callback has no parameters.
	 */
	void addServiceListener(CheckMemberHasSeriesSaleForSeriveServiceListener serviceListener);

	void sendCheckMemberHasSeriesSaleForSeriveRequest(RequestInput requestInput);

}
