/*
 * Posts a request through the communication helper, logs the raw reply, and parses it into a list
 * of GetFamilyMembersAndBuddyList objects, which goes to the registered listener's success
 * callback. addServiceListener must be called before the reply arrives, because both callbacks
 * read the stored listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetFamilyMembersAndBuddyListParser;
import com.fensaro.vanguard.dataobjects.transfer.GetFamilyMembersAndBuddyList;

import java.util.ArrayList;

public class GetFamilyMembersAndBuddyListInteractorImpl  implements GetFamilyMembersAndBuddyListServiceInteractor{

	/**
	 * Holds one listener; each addServiceListener call replaces the previous one.
	 */
	private GetFamilyMembersAndBuddyListServiceListener serviceListener;
	private final ICommunicationHelper communicationHelper;

	public GetFamilyMembersAndBuddyListInteractorImpl(
			ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}

	@Override
	public void addServiceListener(
			GetFamilyMembersAndBuddyListServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendGetFamilyMembersAndBuddyListRequest(RequestInput input) {
		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","Buddy List Booking"+response);
				ArrayList<GetFamilyMembersAndBuddyList> arrayListInfo = new GetFamilyMembersAndBuddyListParser().parse(response);
				serviceListener.onGetFamilyMembersAndBuddyListSuccess(arrayListInfo);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The failure callback gets null, so the VolleyError's details are not passed on.
				serviceListener.onGetFamilyMembersAndBuddyListFailed(null);

			}
		});

	}

}
