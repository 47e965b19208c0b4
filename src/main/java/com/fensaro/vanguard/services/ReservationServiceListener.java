/*
 * Each of the three cancel callbacks receives the CanCancelSchedule result, an ErrorMessage and an
 * int currentService. onReponseFailed carries only an error message string.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.CanCancelSchedule;

/**
 * Results of ReservationDetailInteractorImpl, delivered to ReservationDetailPresenterImpl.
 */
public interface ReservationServiceListener {

	void onReponseFailed(String errorMessage);

	void onCancelSuccess(CanCancelSchedule canCanceledSchedule, ErrorMessage errorMessage, int currentService);

	void onCancelClassSuccess(CanCancelSchedule canCanceledSuccess, ErrorMessage errorMessage, int currentService);

	void onCancelSchSuccess(CanCancelSchedule canCanceledSchSuccess, ErrorMessage errorMessage, int currentService);

}
