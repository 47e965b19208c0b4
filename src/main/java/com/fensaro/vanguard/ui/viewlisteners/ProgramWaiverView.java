/*
 * Delivers a program's waiver as a ProgramWaiver object, or a waiver error message or a network
 * error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.ProgramWaiver;

/**
 * Callbacks of ProgramWaiverPresenterImpl to its view.
 */
public interface ProgramWaiverView {
	void showWaiverErrorMessage(String erroeMessage);

	void getWaiverText(ProgramWaiver waiver);

	void onNetworkError();
}
