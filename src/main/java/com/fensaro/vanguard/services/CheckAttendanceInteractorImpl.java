/*
 * Posts an attendance request and reports the parsed reply to an AttendanceServiceListener. On
 * success the raw reply is logged, parsed with CheckAttendanceParser and passed to
 * onGetAttendanceSuccess. On failure the Volley error's text is passed to onReponseFailed.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.CheckAttendanceParser;

public class CheckAttendanceInteractorImpl implements
		CheckAttendanceServiceInteractor {

	private final ICommunicationHelper helper;
	private AttendanceServiceListener serviceListener;

	public CheckAttendanceInteractorImpl(ICommunicationHelper communicationHelper) {
		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(AttendanceServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendAttendance(RequestInput requestInput, String requestId) {
		
		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "Att respose "+response);
				CheckAttendanceParser parser = new CheckAttendanceParser();
				// Only the parsed result is passed on, and the raw text stays in the log.
				serviceListener.onGetAttendanceSuccess(parser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed(error.toString());
			}
		});

	}

}
