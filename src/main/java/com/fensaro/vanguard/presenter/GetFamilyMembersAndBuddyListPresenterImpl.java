/*
 * Loads the family members and buddies available for a booking, then passes only the entries that
 * are not buddies to the booking view. addFamilyMembersAndBuddyList fills a template with the two
 * tickets and the booking details. The provider and resource ids are optional: when either is
 * null, its whole XML element is removed instead of being filled. The interactor answers through
 * three callbacks: success with the parsed list, a network error, or a failed call. Each is mapped
 * to one view method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetFamilyMembersAndBuddyList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GetFamilyMembersAndBuddyListServiceInteractor;
import com.fensaro.vanguard.services.GetFamilyMembersAndBuddyListServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.BookingBuddyListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementation Class for the Presenter To Get the Family Members And Buddy List
 * 
 *
 */
public class GetFamilyMembersAndBuddyListPresenterImpl implements
		GetFamilyMembersAndBuddyListPresenter,
		GetFamilyMembersAndBuddyListServiceListener {

	/**
	 * This presenter uses its own interactor type with a dedicated send method, not the shared
	 * sendParameters.
	 */
	private final GetFamilyMembersAndBuddyListServiceInteractor serviceInteractor;
	private final BookingBuddyListView addToListView;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public GetFamilyMembersAndBuddyListPresenterImpl(
													  GetFamilyMembersAndBuddyListServiceInteractor serviceInteractor,
													  BookingBuddyListView addToListView) {

		this.addToListView = addToListView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * RequestInput method from ServiceInteractor for APIService & returns the
	 * response
	 */
	/*loggedInMemberId,
										 * serviceUniqueIdentifier
										 * ,resourceId,providerId
										 * ,duration,siteId,date
										 */
	@Override
	public void addFamilyMembersAndBuddyList(String loggedInMemberId,
									   String serviceUniqueIdentifier, String resourceId, String providerId,
									   String duration, String siteId, String date) {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(R.raw.getfamilymembersandbuddylist, context);
		HashMap<String, String> headers = new HashMap<>();
		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Scheduler_GetFamilyMembersAndBuddyList");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##LOGGEDINMEMBERID##", loggedInMemberId);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##SERVICEUNIQUEIDENTIFIER##", serviceUniqueIdentifier);
		// A null providerId deletes the complete element, placeholder included. For example,
		// providerId "12" gives <apis:providerId>12</apis:providerId>, while null leaves no
		// element. This depends on the template holding exactly that text; otherwise the
		// placeholder stays in place.
		if (providerId == null) {
			xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:providerId>##PROVIDERID##</apis:providerId>", "");
		} else {
			xml = Util.sanitizedReplaceWithoutEncode(xml, "##PROVIDERID##", providerId);
		}
		// resourceId is handled the same way. The element must be removed before any generic
		// ##RESOURCEID## replacement, or the element text would no longer match.
		if (resourceId == null) {
			xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:resourceId>##RESOURCEID##</apis:resourceId>", "");
		} else {
			xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##", resourceId);
		}
		// Duration, site id and date are inserted as the strings given, with no formatting applied
		// here.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##DURATION##", duration);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", siteId);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##DATE##", date);

		Log.d("CSI", "Buddy List Booking Xml is ");

		requestInput.headers = headers;
		requestInput.body = xml;
		// The listener is registered first, then the request goes out through this interactor's
		// dedicated send method.
		serviceInteractor.addServiceListener(this);
		serviceInteractor
				.sendGetFamilyMembersAndBuddyListRequest(requestInput);
	}

	@Override
	public void onGetFamilyMembersAndBuddyListSuccess(
			ArrayList<GetFamilyMembersAndBuddyList> buddyList) {
		// The result is built in a new list, so the list received from the interactor is left
		// unchanged.
		ArrayList<GetFamilyMembersAndBuddyList> mGetFamilyMembersAndBuddyListNew = new ArrayList<>();
		for (int i = 0; i < buddyList.size(); i++) {

			// This keeps every entry whose relationship is not exactly "Buddy", compared
			// case-sensitively. For example, relationships [Spouse, Buddy, Child] yield [Spouse,
			// Child].
			if (!buddyList.get(i).getRelationship().equals("Buddy")) {
				mGetFamilyMembersAndBuddyListNew.add(buddyList.get(i));
			}
		}
		// The view gets the whole list once, also when it is empty.
		this.addToListView
				.onGetBuddyListBooking(mGetFamilyMembersAndBuddyListNew);
	}


	@Override
	public void onNetworkError(String errorMessage) {
		// The error text is not passed on; the view gets only the network-error callback.
		this.addToListView.onNetworkErrorBuddyListBooking();

	}

	@Override
	public void onGetFamilyMembersAndBuddyListFailed(String errorMsg) {

		// A failed call has its own view method, separate from a network error.
		this.addToListView.onFailedBuddyListBooking();

	}
}
