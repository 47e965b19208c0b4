package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ValidateMembersForProgramPresenterImpl.
 */
public interface ValidateMembersForProgramPresenter {

	/**
	 * The chosen members arrive as one String, together with a boolean flag.
	 */
	void getValidateMembersForProgramPresenter(String strScheduleGUID, String strReformateChosenMembers, boolean checkWaitListInBrwserSettings);

	void clearCartPrograms();

}
