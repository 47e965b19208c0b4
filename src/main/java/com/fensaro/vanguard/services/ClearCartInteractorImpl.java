/*
 * Posts a clear-cart request and reports the outcome to a ClearCartServiceListener. No parser is
 * used, so the success path hands the raw response text straight to the listener.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;

public class ClearCartInteractorImpl implements ClearCartServiceInteractor{

	private final ICommunicationHelper communicationHelper;
	private ClearCartServiceListener serviceListener;
	
	public ClearCartInteractorImpl(ICommunicationHelper communicationHelper)
	{
		this.communicationHelper = communicationHelper;
	}
	
	@Override
	public void addServiceListener(ClearCartServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendClearToCartRequest(RequestInput requestInput) {
		communicationHelper.executePost(requestInput, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				Log.i("CLASSES_MODULE", "CLEAR CART INTERACTER "+response);
				// The listener gets the unparsed reply, so any reading of its content happens in
				// listener code.
				serviceListener.onClearCartSuccess(response);
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				Log.i("CLASSES_MODULE", "CLEAR CART INTERACTER "+error);
				// The error is logged here and then null is passed, so listener code must accept a
				// null argument.
				serviceListener.onReponseFailed(null);
			}
		});
	
	}
}
