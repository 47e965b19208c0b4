/*
 * Sends a request that adds program members to the cart and reports the result to one listener. A
 * successful reply is parsed with AddProgramMembersInCartParser and passed to
 * onAddProgramMembersInCartSuccess, and the raw text is logged afterwards. A failure calls
 * onAddProgramMembersInCartFailed with null, so the Volley error is not passed on.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.AddProgramMembersInCartParser;

public class AddProgramMembersInCartInteractorImpl implements AddProgramMembersInCartServiceInteractor {
	private final ICommunicationHelper communicationHelper;
	private AddProgramMembersInCartServiceListener serviceListener;

	/**
	 * Constructor of class AddProgramMembersInCartInteractorImpl.
	 * 
	 * @param communicationHelper
	 */
	public AddProgramMembersInCartInteractorImpl(
			ICommunicationHelper communicationHelper) {
		super();
		this.communicationHelper = communicationHelper;
	}

	@Override
	public void addServiceListener(AddProgramMembersInCartServiceListener serviceListener) {
		// Only one listener is held and a new call replaces it; set it before
		// sendAddProgramMembersInCartRequest.
		this.serviceListener = serviceListener;

	}

	@Override
	public void sendAddProgramMembersInCartRequest(RequestInput mInput) {

		this.communicationHelper.executePost(mInput,
				new ICommunicator() {
					@Override
					public void onResponseSuccess(String result) {
						serviceListener.onAddProgramMembersInCartSuccess(new AddProgramMembersInCartParser().parse(result)) ; 
						  Log.d("CSI","ADD TO CART " + result) ;							
					}

					@Override
					public void onResponseFailure(VolleyError error) {
						// The null argument tells the listener only that the call failed.
						serviceListener.onAddProgramMembersInCartFailed(null);
					}

				});

	}

	
}
