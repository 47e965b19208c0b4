/*
 * Posts a request through the helper and delivers the parsed SS-by-member-type data to a listener
 * typed for this call alone. Success and failure go to separate listener methods.
 * addServiceListener must come first, since both callbacks read the field.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetServiceAllSSByMemTypeIdParser;

public class GetServiceAllSSByMemTypeIdInteractorImpl implements
		GetServiceAllSSByMemTypeIdInteractor {

	private final ICommunicationHelper helper;
	/**
	 * Only the latest registered listener is held.
	 */
	private GetServiceAllSSByMemTypeIdServiceListener serviceListener;
	
	public GetServiceAllSSByMemTypeIdInteractorImpl(ICommunicationHelper helper) {
		this.helper=helper;
	}
	
	@Override
	public void addServiceListener(
			GetServiceAllSSByMemTypeIdServiceListener listener) {
		this.serviceListener=listener;
		
	}

	@Override
	public void sendGetServiceAllSSByMemTypeId(RequestInput request) {
		this.helper.executePost(request, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "Xml is "+response);
				// The raw reply is logged first, then parsed by a new parser and handed over as
				// the only argument.
				serviceListener.getServiceAllSSByMemTypeIdInfo(new GetServiceAllSSByMemTypeIdParser().parse(response));
				
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// The failure callback takes no arguments, so the Volley error stops here.
				serviceListener.onSSByMemTypeIdReponseFailed();
				
			}
		});
	}

}
