/*
 * Delivers reservations as a list of MemberScheduleInfo, or an error message, a failed response or
 * a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.MemberScheduleInfo;

import java.util.List;

/**
 * Callbacks of ReservationsPresenterImpl to its view.
 */
public interface ReservationsView {
	void showErrorMessage(String message);

	void onSuccess(List<MemberScheduleInfo> result);

	void onNetworkError();

	void onResponseFailed();
}
