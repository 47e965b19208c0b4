/*
 * Posts an add-to-cart-with-quantity request and forwards the parsed reply, typed only as Object,
 * to one ServiceListener. Only the last listener passed to addServiceListener gets callbacks, and
 * it must be set before the reply comes back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.MemberAddSSToCartWithQuantityParser;

public class MemberAddSSToCartWithQuantityInteractorImpl implements
		ServiceInteractor {

	public MemberAddSSToCartWithQuantityInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;

	@Override
	public void addServiceListener(ServiceListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void sendParameters(RequestInput input) {

		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
				Log.d("CSI", "Xml is "+xml);
				Object response = new MemberAddSSToCartWithQuantityParser().parse(xml);
				// The null and 0 arguments are fixed, so this interactor supplies no extra context
				// with its result.
				serviceListener.onResponseRecieved(response, null, 0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The VolleyError is dropped and the listener receives null instead of error
				// details.
				serviceListener.onReponseFailed(null);
			}
		});
	}
	
}
