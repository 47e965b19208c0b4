/*
 * Serves a class schedule screen with two separate results, a list of ClassScheduleInfo and a
 * MemberInfo for the OlsSettings request, sharing one set of error, failure and network callbacks.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;

import java.util.List;

/**
 * Callbacks of GetAllClassInfoPresenterImpl, OlsSettingsPresenterImpl to its view.
 */
public interface ClassesView {
	void showErrorMessage(String message);

	void onClassesSuccess(List<ClassScheduleInfo> result);

	void onNetworkError();

	void onOlsSettingsSuccess(MemberInfo result);

	void onResponseFailed();
}
