/*
 * Loads and saves a profile, and picks the parser for load replies from a stored preference.
 * sendParameters reads the "guest" flag from CSIPreferences when the reply arrives, and parses
 * with EditGuestParser when the flag is true and with EditMemberParser otherwise.
 * sendParametersForSave always uses EditMemberParser. Both success paths log the reply and pass
 * the parsed result with the raw response text and 0, and both failure paths pass the error's
 * string form.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.EditGuestParser;
import com.fensaro.vanguard.parser.EditMemberParser;
import com.fensaro.vanguard.pref.CSIPreferences;

public class EditMemberInteractorImpl implements EditServiceInteractor {
	private final ICommunicationHelper helper;

	private EditServiceListener serviceListener;
	public EditMemberInteractorImpl(ICommunicationHelper communicationHelper) {

		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(EditServiceListener serviceListener)
	{
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) 
			{
				Log.i("=====Res====", "=====BookReservationInteractorImpl===="+response);
				
				// The preference is read when the reply arrives, not when the request is sent, so
				// any change to the flag in between decides which parser runs.
				CSIPreferences prefs = new CSIPreferences(App.context);
				// FOR GUEST EDIT PROFILE
				boolean isMember = prefs.getBoolean("guest");
				// The variable named isMember holds the "guest" preference, so true selects the
				// guest parser and false selects the member parser.
				if (isMember) {
					EditGuestParser parser = new EditGuestParser();
					serviceListener.onResponseRecieved(parser.parse(response),response,0);	
				}
				// FOR MEMBER EDIT PROFILE
				else{
					EditMemberParser parser = new EditMemberParser();
					serviceListener.onResponseRecieved(parser.parse(response),response,0);
				}
				
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}
	
	@Override
	public void sendParametersForSave(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response)
			{
				Log.i("=====Res====", "=====BookReservationInteractorImpl===="+response);
				EditMemberParser parser = new EditMemberParser();
				// Save replies always go through EditMemberParser, even when the "guest" flag is
				// set, which differs from the load replies above.
				serviceListener.onSaveMemberResponseRecieved(parser.parse(response),response,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

}
