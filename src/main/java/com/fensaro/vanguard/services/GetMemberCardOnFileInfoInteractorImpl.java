/*
 * Posts a request through the helper and delivers the parsed card-on-file data to a listener typed
 * for this call alone, rather than the shared ServiceListener. Success and failure each go to
 * their own listener method. Register the listener before sending, since both callbacks read the
 * field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetMemberCardOnFileInfoParser;

public class GetMemberCardOnFileInfoInteractorImpl implements
		GetMemberCardOnFileInfoInteractor {
	private final ICommunicationHelper helper;
	/**
	 * Replaced by each call to addMemberCardOnFileInfoServiceListener; only the latest listener is
	 * kept.
	 */
	private GetMemberCardOnFileInfoServiceListener serviceListener;
	
	public GetMemberCardOnFileInfoInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void addMemberCardOnFileInfoServiceListener(
			GetMemberCardOnFileInfoServiceListener listener) {
		this.serviceListener = listener;
		
	}

	@Override
	public void sendMemberCardOnFileInfoInteractor(RequestInput request) {
		this.helper.executePost(request, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "Xml is "+response);
				
				// The raw reply is logged first, then parsed by a new parser on each call.
				serviceListener.allMemberCardOnFileInfoService(new GetMemberCardOnFileInfoParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				
				// The failure callback takes no arguments, so the error detail stops here.
				serviceListener.onReponseFailedService();
			}
			
			
			
		});
		
	}
}
