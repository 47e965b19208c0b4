package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetMemberCardOnFileInfoPresenterImpl; implemented by
 * GetMemberCardOnFileInfoInteractorImpl.
 */
public interface GetMemberCardOnFileInfoInteractor {

	void addMemberCardOnFileInfoServiceListener(GetMemberCardOnFileInfoServiceListener listener);

	/**
	 * Sends the card-on-file request; the answer goes to the listener added above.
	 */
	void sendMemberCardOnFileInfoInteractor(RequestInput request);

}
