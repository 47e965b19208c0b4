/*
 * Delivers attendance records as a list of AttendanceInfo to a view, or reports an error message,
 * a failed response or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;

import java.util.List;

/**
 * Callbacks of CheckAttendancePresenterImpl to its view.
 */
public interface CheckAttendenceView {
	void onNetworkError();

	void showErrorMessage(String msg);

	void onGetAttendence(List<AttendanceInfo> attendenceList);

	void onResponseFailed();
}
