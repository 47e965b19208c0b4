package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of CheckAttendancePresenterImpl; implemented by CheckAttendanceInteractorImpl.
 */
public interface CheckAttendanceServiceInteractor {

	void addServiceListener(AttendanceServiceListener serviceListener);

	/**
	 * requestId is a String here, while the listeners elsewhere receive int request ids.
	 */
	void sendAttendance(RequestInput requestInput, String requestId);

}
