/*
 * Handles two cart calls for a schedule, adding to the cart and clearing it. Both are posted
 * through the same communication helper and reported to one AddToCartSchServiceListener. Adding
 * parses the reply with AddScheduleToCartParser, while clearing passes the raw response text to
 * onClearCartSuccess. Both failure paths call onReponseFailed with null, so the listener cannot
 * tell which of the two requests failed.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.AddScheduleToCartParser;

public class AddToCartScheduleInteractorImpl implements AddToServiceInteractor {

	private final ICommunicationHelper communicationHelper;
	private AddToCartSchServiceListener serviceListener;

	/**
	 * Constructor of class AddToCartScheduleInteractorImpl.
	 * 
	 * @param communicationHelper
	 */
	public AddToCartScheduleInteractorImpl(
			ICommunicationHelper communicationHelper) {
		super();
		this.communicationHelper = communicationHelper;
	}

	@Override
	public void addServiceListener(AddToCartSchServiceListener serviceListener) {
		// Shared by both request methods; it must be set before either of them is called.
		this.serviceListener = serviceListener;

	}

	@Override
	public void sendAddToCartRequest(RequestInput mInput) {

		this.communicationHelper.executePost(mInput,
				new ICommunicator() {
					@Override
					public void onResponseSuccess(String result) {
						serviceListener.onAddToCartSuccess(new AddScheduleToCartParser().parse(result)) ; 
						  Log.d("CSI","ADD TO CART " + result) ;							
					}

					@Override
					public void onResponseFailure(VolleyError error) {
						serviceListener.onReponseFailed(null);;
					}

				});

	}

	@Override
	public void sendClearToCartRequest(RequestInput mInput) {
		this.communicationHelper.executePost(mInput,
				new ICommunicator() {
					@Override
					public void onResponseSuccess(String result) {
						  Log.d("CSI","CLEAR CART  " + result) ;							
						// No parser is applied; the listener receives the response text as it
						// arrived.
						serviceListener.onClearCartSuccess(result);
					}

					@Override
					public void onResponseFailure(VolleyError error) {
						serviceListener.onReponseFailed(null);;
					}
				});
		
	}


}
