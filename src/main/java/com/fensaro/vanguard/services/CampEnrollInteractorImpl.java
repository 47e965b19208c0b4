/*
 * Posts a camp-enrollment request through the helper and reports the result to a
 * CampEnrollServiceListener. A successful reply is logged, parsed with CampEnrollmentParser and
 * handed over together with the raw response text. A failed request passes the Volley error's
 * string form to onReponseFailed.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.CampEnrollmentParser;

public class CampEnrollInteractorImpl implements CampEnrollServiceInteractor {

	private final ICommunicationHelper helper;

	private CampEnrollServiceListener serviceListener;
	public CampEnrollInteractorImpl(ICommunicationHelper communicationHelper) {

		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(CampEnrollServiceListener serviceListener)
	{
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) 
			{
				Log.i("=====Res====", "=====BookReservationInteractorImpl===="+ response);
				CampEnrollmentParser parser = new CampEnrollmentParser();
				// The unparsed response is also passed as the second argument, so the listener
				// receives both forms, and the int argument is 0.
				serviceListener.onResponseRecieved(parser.parse(response), response, 0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

	@Override
	public void sendParametersForSave(RequestInput requestInput) {
		
	}
}
