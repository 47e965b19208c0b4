package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by AddProgramMembersInCartPresenterImpl.
 */
public interface AddProgramMembersInCartPresenter {

	/**
	 * scheduleUniqueId comes first and olsUdfSession last.
	 */
	void addProgramMembersInCart(String scheduleUniqueId, String memberId, boolean autoWaitlist, String olsUdfSession);

}
