/*
 * Validation can succeed with ProgramValidations, fail with an error message, or fail with no
 * detail. The clear request has one success callback that carries a message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.ProgramValidations;

/**
 * Results of ValidateMembersForProgInteractorImpl, delivered to
 * ValidateMembersForProgramPresenterImpl.
 */
public interface ValidateMembersForProgramServiceListener {

	void validateMembersForProgram(ProgramValidations programValidation);

	void onReponseFailValidMemForProgService();

	void validateMembersForProgramFailed(String erroMsg);

	void onClearProgCartEnrollInfoSuccess(String msg);

}
