/*
 * Four callbacks. Two pass an untyped Object and the statement one passes a StatementInfo, each
 * with an ErrorMessage and an int status, and failure passes a String.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;

/**
 * Results of EditFinancialInteractorImpl, delivered to FinancialPresenterImpl.
 */
public interface EditFinancialServiceListener {

	void onResponseRecieved(Object bookReservation, ErrorMessage errorMessage, int status);

	void onReponseFailed(String failLocationPoint);

	void onSaveMemberResponseRecieved(Object bookReservation, ErrorMessage errorMessage, int status);

	/**
	 * Already typed, so callers need no cast.
	 */
	void onStatementResponseRecieved(StatementInfo bookReservation, ErrorMessage errorMessage, int status);

}
