/*
 * Posts a transaction-info-list request through the helper and reports the parsed list to a
 * TransactionInfoListServiceListener. The listener is stored by requestTransactionInfoList and
 * used by both callbacks of sendGetTransactionInfoListInfoInteractor. That means the storing call
 * must come before a reply arrives. On success the reply is logged and parsed with a new
 * TransactionInfoListParser; on failure the error is dropped.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.TransactionInfoListParser;

public class TransactionInfoListInteractorImpl implements TransactionInfoListInteractor {

	private final ICommunicationHelper helper;
	private TransactionInfoListServiceListener serviceListener;

	public TransactionInfoListInteractorImpl(final ICommunicationHelper helper) {
		this.helper = helper;
	}

	/**
	 * Only stores the listener and sends nothing; the request itself goes out in
	 * sendGetTransactionInfoListInfoInteractor.
	 */
	@Override
	public void requestTransactionInfoList(TransactionInfoListServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendGetTransactionInfoListInfoInteractor(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","Xml is "+response);
				TransactionInfoListParser transInfoListParser = new TransactionInfoListParser();
				serviceListener.onSuccessTransactionInfoList((transInfoListParser.parse(response)));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// The failure callback takes no arguments, so the VolleyError is not passed on.
				serviceListener.onReponseFailedService();
			}
		});
	}
}
