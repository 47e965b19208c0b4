/*
 * Sends a member book-series-sales-only-for-host request through the injected communication helper
 * and reports the outcome to one registered listener. On success the raw response is logged and
 * parsed by MemberBookSeriesSalesOnlyServiceForHostResultParser, and the result is passed on. On
 * failure the listener is told, with no error detail. addServiceListener must run before a reply
 * arrives, because both callbacks read the listener field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.MemberBookSeriesSalesOnlyServiceForHostResultParser;

public class BookSSOnlyServiceForHostInteractorImpl implements MemberBookSeriesSalesOnlyServiceForHostServiceInteractor{

	private final ICommunicationHelper communicationHelper;
	/**
	 * Holds only the latest listener, since a second addServiceListener call replaces the first
	 * rather than adding to it.
	 */
	private MemberBookSeriesSalesOnlyServiceForHostServiceListener serviceListener;
	
	public BookSSOnlyServiceForHostInteractorImpl(ICommunicationHelper communicationHelper)
	{
		this.communicationHelper = communicationHelper;
	}
	
	@Override
	public void addServiceListener(MemberBookSeriesSalesOnlyServiceForHostServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendMemberBookSeriesSalesOnlyServiceForHostRequest(RequestInput requestInput) {
		communicationHelper.executePost(requestInput, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "ADD TO CART Xml is "+response);
				serviceListener.onMemberBookSeriesSalesOnlyServiceForHostSuccess(new MemberBookSeriesSalesOnlyServiceForHostResultParser()
						.parse(response));
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onMemberBookSeriesSalesOnlyServiceForHostFailed();
			}
		});
	
	}
}
