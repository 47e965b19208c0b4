/*
 * Posts an add-service-and-SS-to-cart request and passes the raw XML reply straight to the
 * registered listener. The listener set through addServiceListener must be in place before the
 * reply arrives, and setting a new one replaces the old.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;

public class MemberAddServiceAndSSToCartInteractorImpl implements
		MemberAddServiceAndSSToCartServiceInteractor {

	public MemberAddServiceAndSSToCartInteractorImpl(
			ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}

	private final ICommunicationHelper communicationHelper;
	private MemberAddServiceAndSSToCartServiceListener serviceListener;

	@Override
	public void addServiceListener(MemberAddServiceAndSSToCartServiceListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void sendMemberAddServiceAndSSToCartRequest(RequestInput input) {

		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
				// No parser runs here, so the listener has to read the XML string itself.
				serviceListener.onMemberAddServiceAndSSToCartSuccess(xml);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The VolleyError is dropped, so the listener learns only that the call failed.
				serviceListener.onMemberAddServiceAndSSToCartFailed(null);
			}
		});
	}

}
