/*
 * Sends an add-Groupx-booking-to-cart request through the communication helper and reports the
 * result to the registered listener. A successful reply is parsed with
 * AddGroupxBookingToCartParser and passed to onGroupxBookingToCartInfoSuccess. A failure calls
 * onGroupxBookingCartEnrollInfoFailed with null, so the listener gets no error detail.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.AddGroupxBookingToCartParser;

public class AddGroupxMemberBookingToCartServiceInteractorImpl implements AddGroupxMemberBookingToCartServiceInteractor{
	private final ICommunicationHelper communicationHelper;
	private AddGroupxMemberBookingToCartServiceListener serviceListener;

	/**
	 * Constructor of class AddGroupxMemberBookingToCartServiceInteractorImpl.
	 * 
	 * @param communicationHelper
	 */
	public AddGroupxMemberBookingToCartServiceInteractorImpl(
			ICommunicationHelper communicationHelper) {
		super();
		this.communicationHelper = communicationHelper;
	}

	/**
	 * Holds one listener, and a later call replaces the earlier one; it must be set before
	 * addGroupxBookingToCart runs.
	 */
	@Override
	public void addServiceListener(
			AddGroupxMemberBookingToCartServiceListener serviceListener) {
		this.serviceListener = serviceListener;

	}

	 @Override
	 public void addGroupxBookingToCart(RequestInput mInput) {
	 this.communicationHelper.executePost(mInput,
	 new ICommunicator() {
	 @Override
	 public void onResponseSuccess(String result) {
	 serviceListener.onGroupxBookingToCartInfoSuccess(new
	 AddGroupxBookingToCartParser().parse(result));
	
	 
	 }
	
	 @Override
	 public void onResponseFailure(VolleyError error) {
	 serviceListener.onGroupxBookingCartEnrollInfoFailed(null);
	 }
	
	 });
	 }
	
}
