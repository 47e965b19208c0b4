/*
 * Posts an add-participant request for classes and forwards the result to one listener. The
 * success path logs the raw reply, parses it with AddParticipantClassesParser and calls
 * onAddParticipantClassesSuccess. The failure path logs the Volley error and passes its toString()
 * text to onAddParticipantClassesFailed, so the listener gets the error detail.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.AddParticipantClassesParser;

public class AddParticipantClassesInteractorImpl implements
		AddParticipantClassesServiceInteractor {
	private final ICommunicationHelper communicationHelper;
	private AddParticipantClassesServiceListener serviceListener;

	public AddParticipantClassesInteractorImpl(
			ICommunicationHelper communicationHelper) {
		super();
		this.communicationHelper = communicationHelper;
	}

	@Override
	public void addServiceListener(
			AddParticipantClassesServiceListener serviceListener) {
		// Must be set before sendAddParticipantClassesRequest, because both callbacks use this
		// field.
		this.serviceListener = serviceListener;

	}

	@Override
	public void sendAddParticipantClassesRequest(RequestInput mInput) {
		this.communicationHelper.executePost(mInput,
				new ICommunicator() {

					@Override
					public void onResponseSuccess(String result) {
						Log.i("CLASSES_MODULE","BUDDY LIST INTERACTOR "+result);
						serviceListener.onAddParticipantClassesSuccess(new AddParticipantClassesParser().parse(result));

					}

					@Override
					public void onResponseFailure(VolleyError error) {
						Log.i("CLASSES_MODULE","BUDDY LIST INTERACTOR "+error);
						serviceListener.onAddParticipantClassesFailed(error.toString());
					}

				});
	}

}
