package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetFamilyMembersAndBuddyListPresenterImpl.
 */
public interface GetFamilyMembersAndBuddyListPresenter {

	/**
	 * Seven String parameters: swapped arguments still compile, so callers must keep this exact
	 * order.
	 */
	void addFamilyMembersAndBuddyList(String loggedInMemberId, String serviceUniqueIdentifier, String resourceId, String providerId, String duration, String siteId, String date);

}
