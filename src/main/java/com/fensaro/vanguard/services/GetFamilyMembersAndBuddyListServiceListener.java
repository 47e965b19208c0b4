/*
 * Three callbacks. Success delivers an ArrayList of GetFamilyMembersAndBuddyList, while network
 * error and failure each deliver only a String message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetFamilyMembersAndBuddyList;

import java.util.ArrayList;

/**
 * Results of GetFamilyMembersAndBuddyListInteractorImpl, delivered to
 * GetFamilyMembersAndBuddyListPresenterImpl.
 */
public interface GetFamilyMembersAndBuddyListServiceListener {

	void onGetFamilyMembersAndBuddyListSuccess(ArrayList<GetFamilyMembersAndBuddyList> buddyList);

	void onNetworkError(String errorMessage);

	void onGetFamilyMembersAndBuddyListFailed(String errorMsg);

}
