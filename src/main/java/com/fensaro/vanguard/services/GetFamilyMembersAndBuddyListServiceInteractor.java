/*
 * One listener registration and one send call, which takes a RequestInput and returns nothing.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetFamilyMembersAndBuddyListPresenterImpl; implemented by
 * GetFamilyMembersAndBuddyListInteractorImpl.
 */
public interface GetFamilyMembersAndBuddyListServiceInteractor {

	/**
	 * Takes a listener whose success callback receives an ArrayList.
	 */
	void addServiceListener(GetFamilyMembersAndBuddyListServiceListener serviceListener);

	void sendGetFamilyMembersAndBuddyListRequest(RequestInput input);

}
