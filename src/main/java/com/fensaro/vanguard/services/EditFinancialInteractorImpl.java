/*
 * Loads, saves and fetches statements for a member's financial details, each through its own post
 * to the shared helper. Load and save replies are both parsed with BillingInfoParser but reported
 * through different listener methods, onResponseRecieved and onSaveMemberResponseRecieved.
 * Statement replies use StatementInfoParser and onStatementResponseRecieved. Every failure passes
 * the Volley error's text to onReponseFailed, and no reply is logged.
 */
package com.fensaro.vanguard.services;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.BillingInfoParser;
import com.fensaro.vanguard.parser.StatementInfoParser;

public class EditFinancialInteractorImpl implements
		EditFinancialServiceInteractor {

	private final ICommunicationHelper helper;

	/**
	 * This listener is shared by all three requests, so register it before sending any of them.
	 */
	private EditFinancialServiceListener serviceListener;
	public EditFinancialInteractorImpl(ICommunicationHelper communicationHelper) {

		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(EditFinancialServiceListener serviceListener)
	{
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendParameters(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {

				BillingInfoParser parser = new BillingInfoParser();
				serviceListener.onResponseRecieved(parser.parse(response),null,0);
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
			public void onResponseSuccess(String response) {

				BillingInfoParser parser = new BillingInfoParser();
				// Save replies are parsed the same way as load replies, so the listener method,
				// not the data shape, tells the two apart.
				serviceListener.onSaveMemberResponseRecieved(parser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}
	@Override
	public void sendParametersForStatement(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {

				StatementInfoParser parser = new StatementInfoParser();
				// As in the other two calls, the raw text is not forwarded, and null and 0 follow
				// the parsed result.
				serviceListener.onStatementResponseRecieved(parser.parse(response),null,0);
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed(error.toString());
			}
		});
	}
}
