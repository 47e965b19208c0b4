/*
 * Reports member validation for a program as ProgramValidations, with separate error and plain
 * message callbacks, a failure signal, and a cart-clearing result string.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.ProgramValidations;

/**
 * Callbacks of ValidateMembersForProgramPresenterImpl to its view.
 */
public interface ProgramValidView {
	void showProgramErrorMessage(String errorMessage);

	void showProgramMessage(String message);

	void onProgramValidSuccess(ProgramValidations programValidations);

	void onProgramResponseFailed();

	void onClearProgramCartSuccess(String response);
}
