/*
 * Posts a statement-list request through the helper and passes the parsed list to the generic
 * ServiceListener. Success logs the raw reply, parses it with a new StatementListParser and calls
 * onResponseRecieved with null and 0 as fixed extra arguments. Failure calls onReponseFailed with
 * null, so no error detail is passed on. The listener must be registered before the reply comes
 * back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.StatementListParser;

public class StatementListInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;
	
	public StatementListInteractorImpl(final ICommunicationHelper helper){
		this.helper = helper;
	}
	
	@Override
	public void addServiceListener(ServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(final RequestInput input) {
		
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				// The raw reply is logged in full at debug level before parsing.
				Log.d("CSI","Xml is "+response);
				StatementListParser parser = new StatementListParser();
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(null);
			}
			
		});

	}

}
