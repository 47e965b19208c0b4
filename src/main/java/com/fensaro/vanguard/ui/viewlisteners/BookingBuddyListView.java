/*
 * Delivers family members and buddies for a booking as an ArrayList, or reports an error message,
 * a failed response or a network error to the view.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GetFamilyMembersAndBuddyList;

import java.util.ArrayList;

/**
 * Callbacks of GetFamilyMembersAndBuddyListPresenterImpl to its view.
 */
public interface BookingBuddyListView {
	void onGetBuddyListBooking(ArrayList<GetFamilyMembersAndBuddyList> buddyList);

	void onNetworkErrorBuddyListBooking();

	void onFailedBuddyListBooking();

	void showErrorMessageBuddyListBooking(String errorMessage);
}
