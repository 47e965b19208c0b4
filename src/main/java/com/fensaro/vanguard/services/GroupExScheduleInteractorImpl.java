/*
 * Posts a group-ex schedule request through the helper and delivers the parsed schedule to a
 * listener typed for this call alone. Success and failure go to separate listener methods.
 * Register before requesting, as both callbacks read the field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GroupExScheduleParser;

public class GroupExScheduleInteractorImpl implements GroupExScheduleInteractor {

	private final ICommunicationHelper helper;
	/**
	 * Overwritten by each registration; only the latest listener is used.
	 */
	private GroupExScheduleServiceListener serviceListener;
	
	public GroupExScheduleInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void addGroupExScheduleInteractorServiceListener(
			GroupExScheduleServiceListener listener) {
		this.serviceListener=listener;
		
	}

	@Override
	public void requestGroupExScheduleInteractor(RequestInput request) {
		this.helper.executePost(request, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "Xml is "+response);
				
				// The raw reply is logged first, then parsed by a new parser and passed as the
				// only argument.
				serviceListener.groupExScheduleService(new GroupExScheduleParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// Takes no arguments, so the Volley error detail is lost here.
				serviceListener.onReponseFailGroupExScheduleService();
			}
		});
		
	}

	
}
