/*
 * Two requests share the listener registered through addValidProgInteractorServiceListener: member
 * validation through addValidProgInteractor, and clearing the program cart enrollment info.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of ValidateMembersForProgramPresenterImpl; implemented by
 * ValidateMembersForProgInteractorImpl.
 */
public interface ValidateMembersForProgramInteractor {

	void addValidProgInteractorServiceListener(ValidateMembersForProgramServiceListener serviceListener);

	void addValidProgInteractor(RequestInput input);

	void clearProgCartEnrollInfoRequest(RequestInput input);

}
