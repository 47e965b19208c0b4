/*
 * One listener registration and three send calls, each taking one RequestInput and returning
 * nothing. The statement call matches by name the listener's StatementInfo callback.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of FinancialPresenterImpl; implemented by EditFinancialInteractorImpl.
 */
public interface EditFinancialServiceInteractor {

	void addServiceListener(EditFinancialServiceListener serviceListener);

	void sendParameters(RequestInput requestInput);

	void sendParametersForSave(RequestInput requestInput);

	void sendParametersForStatement(RequestInput requestInput);

}
