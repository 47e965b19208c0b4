/*
 * Posts a settings request, parses the XML reply into a MemberInfo and hands it to the registered
 * OlsSettingsListener. The listener must be set with addServiceListener before the reply arrives,
 * since both callbacks call it without a check, and a later call replaces it.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.OlsSettingsParser;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;

public class OlsSettingsServiceInteractorImpl implements OlsSettingsInteractor {

	public OlsSettingsServiceInteractorImpl(
			ICommunicationHelper communicationHelper) {
		this.communicationHelper = communicationHelper;
	}

	private final ICommunicationHelper communicationHelper;
	private OlsSettingsListener serviceListener;

	 @Override
	public void addServiceListener(OlsSettingsListener listener) {
		this.serviceListener = listener;
	}

	@Override
	public void sendParameters(RequestInput input) {

		communicationHelper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String xml) {
                Log.d("CSI","login Response sucess "+xml);
				MemberInfo response = new OlsSettingsParser().parse(xml);
				// The parsed MemberInfo goes to the listener unchanged, with no further check in
				// this class.
				serviceListener.onOlsSettingsSuccess(response);
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// On failure the listener gets null, and the VolleyError is discarded.
				serviceListener.onReponseFailed(null);
			}
		});
	}

}
