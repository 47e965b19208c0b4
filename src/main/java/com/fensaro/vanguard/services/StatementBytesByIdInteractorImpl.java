/*
 * Posts a statement-by-ID request through the helper and passes the parsed reply to the generic
 * ServiceListener, using a new StatementBytesByIdParser per reply. Success calls
 * onResponseRecieved with null and 0 as fixed extra arguments. Failure calls onReponseFailed with
 * null, dropping the VolleyError. addServiceListener has to run before the reply arrives.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.StatementBytesByIdParser;

public class StatementBytesByIdInteractorImpl implements ServiceInteractor {

	private final ICommunicationHelper helper;
	/**
	 * Stays null until addServiceListener runs, and both callbacks call it directly.
	 */
	private ServiceListener serviceListener;
	
	public StatementBytesByIdInteractorImpl(final ICommunicationHelper helper){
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
				StatementBytesByIdParser parser = new StatementBytesByIdParser();
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(null);
			}
		});
		
	}

}
