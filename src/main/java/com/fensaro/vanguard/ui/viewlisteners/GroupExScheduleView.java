/*
 * Delivers a GroupExScheduleResponse to a view, or reports an error message, a plain failure with
 * no details, or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GroupExScheduleResponse;

/**
 * Callbacks of GroupExSchedulePresenterImpl to its view.
 */
public interface GroupExScheduleView {
	void showGroupExScheduleErrorMessage(String errorMessage);

	void onGroupExScheduleSuccess(GroupExScheduleResponse groupExScheduleResponse);

	void onGroupExScheduleFail();

	void onGroupExScheduleNetworkError();
}
