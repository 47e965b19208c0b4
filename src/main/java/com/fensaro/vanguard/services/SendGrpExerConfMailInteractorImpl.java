/*
 * Posts the group-exercise confirmation-mail request through the helper and reports the outcome to
 * a registered listener. A successful reply is parsed with the change-password parser.
 * addServiceListener must be called before the reply arrives, because both callbacks use the
 * listener field directly.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ChangePasswordParser;

public class SendGrpExerConfMailInteractorImpl implements
		SendGrpExerConfMailServiceInteractor {

	private final ICommunicationHelper helper;
	private SendGrpExerConfMailServiceListener serviceListener;

	public SendGrpExerConfMailInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void sendParameters(RequestInput requestInput) {
		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				// The reply is read by ChangePasswordParser, so it is expected in the same form
				// that parser handles.
				serviceListener.onSendGrpExerConfMailSuccess(new ChangePasswordParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The failure callback receives the VolleyError's text, which is its class name
				// plus any message, instead of nothing.
				serviceListener.onSendGrpExerConfMailFailed(error.toString());
			}
		});
	}

	@Override
	public void addServiceListener(SendGrpExerConfMailServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	

}
