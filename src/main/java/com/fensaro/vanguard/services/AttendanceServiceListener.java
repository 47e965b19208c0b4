/*
 * Three callbacks. Success delivers a List of AttendanceInfo, and response failure and network
 * error each deliver only a String message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;

import java.util.List;

/**
 * Results of CheckAttendanceInteractorImpl, delivered to CheckAttendancePresenterImpl.
 */
public interface AttendanceServiceListener {

	void onReponseFailed(String errorMessage);

	void onNetworkError(String errorMessage);

	void onGetAttendanceSuccess(List<AttendanceInfo> schedules);

}
