/*
 * Delivers schedules as a list of ScheduleInfo and, separately, a MemberInfo for OlsSettings, with
 * shared error-message, failure and network callbacks.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.ScheduleInfo;

import java.util.List;

/**
 * Callbacks of GetAllSchedulesPresenterImpl to its view.
 */
public interface ScheduleView {
	void showErrorMessage(String message);

	void onSuccess(List<ScheduleInfo> list);

	void onNetworkError();

	void onResponseFailed();

	void onOlsSettingsSuccess(MemberInfo memberInfo);
}
