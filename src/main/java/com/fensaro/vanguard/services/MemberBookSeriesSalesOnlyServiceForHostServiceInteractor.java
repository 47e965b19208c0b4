/*
 * Registers a MemberBookSeriesSalesOnlyServiceForHostServiceListener and sends a RequestInput;
 * both methods return void, so results reach only that listener.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of BookSSOnlyServiceForHostPresenterImpl; implemented by
 * BookSSOnlyServiceForHostInteractorImpl.
 */
public interface MemberBookSeriesSalesOnlyServiceForHostServiceInteractor {

	void addServiceListener(MemberBookSeriesSalesOnlyServiceForHostServiceListener serviceListener);

	void sendMemberBookSeriesSalesOnlyServiceForHostRequest(RequestInput requestInput);

}
