/*
 * Runs account lookups over the shared communication helper and routes each XML reply to a parser
 * and listener method. sendReservationReq picks both from a type string captured with the request,
 * while sendProgramClassList always parses a program class list. Both methods share one listener
 * field, so addServiceListener must be called before any reply arrives. Replies from either method
 * go to whichever listener is current when they land.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCampsParser;
import com.fensaro.vanguard.parser.MyAccountsProgramListParser;
import com.fensaro.vanguard.parser.MyaccountsReservationsParser;
import com.fensaro.vanguard.parser.ProgramClassListParser;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;

import java.util.List;
import java.util.ArrayList;

public class MyAccountsInteractorImpl implements MyAccountsServiceInteractor {

	public MyAccountsInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	private final ICommunicationHelper helper;
	private MyAccountsServiceListener serviceListener;

	@Override
	public void addServiceListener(MyAccountsServiceListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void sendReservationReq(RequestInput request, final String type) {

		// A type that matches none of the branches parses nothing and calls no listener method, so
		// the caller hears neither success nor failure for that reply.
		helper.executePost(request, new ICommunicator() {
			@Override
			public void onResponseSuccess(String xml) {
				
				// The three schedule tags share one parser class, built with the tag itself, so
				// the same parsing code serves classes, bookings and spas and only the listener
				// method differs.
				if (type.equals("<apis:GetGroupExSchedules>")) {
					List<MyaccountsReservationsInfo> response = new MyaccountsReservationsParser(type)
					.parse(xml);
					serviceListener.onGetClassesSuccess(response);
				} else if (type.equals("<apis:GetSCHSchedules>")) {
					List<MyaccountsReservationsInfo> response = new MyaccountsReservationsParser(type)
					.parse(xml);
					serviceListener.onGetBookingsSuccess(response);
				} else if (type.equals("<apis:GetSPASchedules>")) {
					List<MyaccountsReservationsInfo> response = new MyaccountsReservationsParser(type)
					.parse(xml);
					serviceListener.onGetSpasSuccess(response);
				} else if (type.equals("")) {
					List<Camps> response = new GetCampsParser().parse(xml);
					serviceListener.onGetCampsSuccess(response);
				} else if (type.equals("programs")) {
					ArrayList<ProgramList> response = new MyAccountsProgramListParser().parse(xml);
					serviceListener.onGetProgramSuccess(response);
				} 

			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// Unlike the other interactors, this one forwards the error's text, so the
				// listener can show or log the reason.
				serviceListener.onReponseFailed(error.toString());
			}
		});
	}
	
	@Override
	public void sendProgramClassList(RequestInput request) {

		helper.executePost(request, new ICommunicator() {
			@Override
			public void onResponseSuccess(String xml) {

				Log.d("CSI", "xml res " + xml);
					ArrayList<ProgramClassList> response = new ProgramClassListParser()
					.parse(xml);
					// Program class list replies are reported only through this listener method,
					// whatever type the earlier calls used.
					serviceListener.onGetProgramClassListSuccess(response);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(error.toString());
			}
		});
	}
}
