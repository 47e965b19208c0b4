/*
 * Sends two kinds of program requests through the injected communication helper, logs every
 * response under the PROGRAM_MODULE tag and reports to one shared listener. A member-validation
 * post parses its success string with ValidateMembersForProgParser before passing it on. A
 * cart-clear post forwards the raw response text. The listener must be registered before any
 * response arrives, since each callback uses it without a check.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ValidateMembersForProgParser;

public class ValidateMembersForProgInteractorImpl implements
		ValidateMembersForProgramInteractor {

	private ValidateMembersForProgramServiceListener serviceListener;
	private final ICommunicationHelper helper;

	public ValidateMembersForProgInteractorImpl(ICommunicationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void addValidProgInteractorServiceListener(
			ValidateMembersForProgramServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void addValidProgInteractor(RequestInput input) {

		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String result) {
				Log.d("PROGRAM_MODULE", "VALID PROGRAM INTERACTOR " + result);
				serviceListener.validateMembersForProgram(new ValidateMembersForProgParser()
						.parse(result));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				Log.d("PROGRAM_MODULE", "VALID PROGRAM ERROR INTERACTOR " + error);
				serviceListener.onReponseFailValidMemForProgService();
			}

		});
	}

	@Override
	public void clearProgCartEnrollInfoRequest(RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String result) {
				Log.d("PROGRAM_MODULE", "CLEAR CART INTERACTOR " + result);
				serviceListener.onClearProgCartEnrollInfoSuccess(result);
				
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				Log.d("PROGRAM_MODULE", "CLEAR CART ERROR INTERACTOR " + error);
				// A failed cart clear goes to validateMembersForProgramFailed with the Volley
				// error's string form, while a failed validation goes to
				// onReponseFailValidMemForProgService with no details.
				serviceListener.validateMembersForProgramFailed(error.toString());
				
			}

           
        });
	}

}
