/*
 * Reports cancellation checks and results for a reservation, each as CanCancelSchedule;
 * showErrorMessage is overloaded, and one version adds an isMultiParterror flag.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.CanCancelSchedule;

/**
 * Callbacks of ReservationDetailPresenterImpl to its view.
 */
public interface ReservationsDescView {
	void onNetworkError();

	void showErrorMessage(String message, boolean isMultiParterror);

	void onCanCancelSuccess(CanCancelSchedule ccs);

	void showErrorMessage(String errorMessage);

	void onCancelClassSuccess(CanCancelSchedule ccs);

	void onCancelSchSuccess(CanCancelSchedule ccs);

	void onResponseFailed();
}
