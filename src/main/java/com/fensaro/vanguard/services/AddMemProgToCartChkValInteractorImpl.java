/*
 * Sends an add-member-program-to-cart check request and passes the outcome to one listener. The
 * reply is parsed with AddMemProgToCartChkValParser and handed to onAddMemProgToCartChkValSuccess,
 * and the raw text is logged afterwards. A Volley failure reaches onAddMemProgToCartChkValFailed
 * with null rather than the error. addServiceListener has to run first, since both callbacks read
 * the stored listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.AddMemProgToCartChkValParser;

public class AddMemProgToCartChkValInteractorImpl implements
		AddMemProgToCartChkValServiceInteractor {
	private final ICommunicationHelper communicationHelper;
	private AddMemProgToCartChkValServiceListener serviceListener;

	/**
	 * Constructor of class AddMemProgToCartChkValInteractorImpl.
	 * 
	 * @param communicationHelper
	 */
	public AddMemProgToCartChkValInteractorImpl(
			ICommunicationHelper communicationHelper) {
		super();
		this.communicationHelper = communicationHelper;
	}

	@Override
	public void addServiceListener(
			AddMemProgToCartChkValServiceListener serviceListener) {
		// Replaces any earlier listener; only the latest one hears replies.
		this.serviceListener = serviceListener;

	}

	@Override
	public void sendAddMemProgToCartChkValRequest(RequestInput mInput) {

		this.communicationHelper.executePost(mInput,
				new ICommunicator() {
					@Override
					public void onResponseSuccess(String result) {
						serviceListener.onAddMemProgToCartChkValSuccess(new AddMemProgToCartChkValParser().parse(result));
						  Log.d("CSI","ADD TO CART " + result) ;							
					}

					@Override
					public void onResponseFailure(VolleyError error) {
						serviceListener.onAddMemProgToCartChkValFailed(null);
					}

				});

	}

}
