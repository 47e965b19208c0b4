/*
 * Posts a book-reservation-for-host request and turns the XML reply into a
 * MemberBookReservationForHost for the registered listener. The constructor only stores the
 * helper. addServiceListener must run before the reply arrives, because both callbacks dereference
 * serviceListener directly, and each new registration replaces the previous listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.MemberBookReservationForHostParser;
import com.fensaro.vanguard.dataobjects.transfer.MemberBookReservationForHost;

public class MemberBookReservationForHostInteractorImpl implements
		MemberBookReservationForHostServiceInteractor {

	public MemberBookReservationForHostInteractorImpl(
			ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}

	private final ICommunicationHelper communicationHelper;
	private MemberBookReservationForHostServiceListener serviceListener;

	@Override
	public void addServiceListener(MemberBookReservationForHostServiceListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void sendMemberBookReservationForHostRequest(RequestInput input) {

		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
				// The raw reply is logged before parsing, so the XML is visible in the log even if
				// the parser does not complete.
				Log.d("CSI", "Buddy List Booking Xml is "+xml);
				MemberBookReservationForHost response = new MemberBookReservationForHostParser().parse(xml);
				serviceListener.onMemberBookReservationForHostSuccess(response);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The listener gets null on failure, and the VolleyError is not passed along.
				serviceListener.onMemberBookReservationForHostFailed(null);
			}
		});
	}

}
