/*
 * Posts an update request for username, password or email through the helper and reports the
 * result to the generic ServiceListener. Success parses the reply with a new UpdateUsernameParser
 * and calls onResponseRecieved with null and 0 as fixed extra arguments. The listener must be
 * registered before the reply arrives.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.UpdateUsernameParser;

public class UpdateUsernamePwdEmailServiceImpl implements ServiceInteractor {

	private final ICommunicationHelper helper;
	private ServiceListener serviceListener;
	
	public UpdateUsernamePwdEmailServiceImpl(final ICommunicationHelper helper) {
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
				serviceListener.onResponseRecieved(new UpdateUsernameParser().parse(response),null,0);
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				// The error's text, its class name plus any message, is passed through so the
				// listener can show or log why the update failed.
				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

}
