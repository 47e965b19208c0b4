/*
 * Drives a password-change flow with five separate posts that all report to one
 * ChangePasswordServiceListener: a plain request, a validate step, two encryption steps and the
 * final change. Each method posts its RequestInput through the shared helper and, on success,
 * parses the reply and calls its own listener method. Every failure path calls onReponseFailed
 * with the Volley error's text. ChangePasswordParser reads the replies for sendParameters and both
 * encryption calls, and ValidatePasswordParser reads them for the validate step and the final
 * change. The caller decides the order of the steps, and nothing here links one reply to the next
 * request.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ChangePasswordParser;
import com.fensaro.vanguard.parser.ValidatePasswordParser;

public class ChangePasswordInteractorImpl implements ChangePasswordServiceInteractor {

	private final ICommunicationHelper helper;

	/**
	 * One listener receives all five kinds of reply, so it must be registered before any of the
	 * sends complete.
	 */
	private ChangePasswordServiceListener serviceListener;
	public ChangePasswordInteractorImpl(ICommunicationHelper communicationHelper) {

		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(ChangePasswordServiceListener serviceListener)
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
				ChangePasswordParser changepasParser = new ChangePasswordParser();
				// The parsed result goes to onResponseRecieved with a null raw-text argument and
				// 0.
				serviceListener.onResponseRecieved(changepasParser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

	
	@Override
	public void sendParametersForValidate(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) 
			{
				Log.i("=====Res====", "=====BookReservationInteractorImpl===="+response);
				ValidatePasswordParser parser = new ValidatePasswordParser();
				// Validation replies go to onValidateResponseRecieved rather than
				// onResponseRecieved, which keeps them apart from the plain request's replies even
				// though both travel through the same helper.
				serviceListener.onValidateResponseRecieved(parser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

	
	
	@Override
	public void sendParametersForEncrption(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) 
			{
				// the response carries the encrypted password, so it is not logged
				ChangePasswordParser changepasParser = new ChangePasswordParser();
				// This uses the same parser as sendParameters but reports to
				// onEncrptReponseSuccess, which keeps this reply apart from the new-password
				// encryption reply below.
				serviceListener.onEncrptReponseSuccess(changepasParser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

	@Override
	public void sendParametersForNewPassEncrption(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) 
			{
				// the response carries the encrypted password, so it is not logged
				ChangePasswordParser changepasParser = new ChangePasswordParser();
				// This mirrors the encryption call above, and only the listener method,
				// onEncrptNewReponseSuccess, differs, so the two replies reach different listener
				// methods.
				serviceListener.onEncrptNewReponseSuccess(changepasParser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

	
	
	@Override
	public void sendParametersForChangePassword(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) 
			{
				Log.i("=====Res====", "=====BookReservationInteractorImpl===="+response);
				ValidatePasswordParser parser = new ValidatePasswordParser();
				// The final change reply is parsed like a validation reply but reported through
				// onChangePasswordSuccess, with a null raw-text argument and 0.
				serviceListener.onChangePasswordSuccess(parser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}

}
