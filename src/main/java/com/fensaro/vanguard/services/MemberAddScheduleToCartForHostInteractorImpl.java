/*
 * Posts an add-schedule-to-cart-for-host request and turns the XML reply into a
 * MemberAddScheduleToCartForHost for the registered listener. The constructor only stores the
 * helper. addServiceListener must run before a reply arrives, since both callbacks use
 * serviceListener without a check, and a second call replaces the first listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.MemberAddScheduleToCartForHostParser;
import com.fensaro.vanguard.dataobjects.transfer.MemberAddScheduleToCartForHost;

public class MemberAddScheduleToCartForHostInteractorImpl implements
		MemberAddScheduleToCartForHostServiceInteractor {

	public MemberAddScheduleToCartForHostInteractorImpl(
			ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}

	private final ICommunicationHelper communicationHelper;
	private MemberAddScheduleToCartForHostServiceListener serviceListener;

	@Override
	public void addServiceListener(MemberAddScheduleToCartForHostServiceListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void sendMemberAddScheduleToCartForHostRequest(RequestInput input) {

		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
				// The raw reply is logged before the parser runs, so it shows up in the log even
				// when parsing does not finish.
				Log.d("CSI", "ADD TO CART Xml is "+xml);
				MemberAddScheduleToCartForHost response = new MemberAddScheduleToCartForHostParser().parse(xml);
				serviceListener.onMemberAddScheduleToCartForHostSuccess(response);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The failure reaches the listener as null, and the VolleyError itself is not
				// forwarded.
				serviceListener.onMemberAddScheduleToCartForHostFailed(null);
			}
		});
	}

}
