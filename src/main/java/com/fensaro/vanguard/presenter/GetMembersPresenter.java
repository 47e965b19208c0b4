package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetMembersPresenterImpl.
 */
public interface GetMembersPresenter {

	/**
	 * Four String search fields; swapped arguments compile, so keep the declared order.
	 */
	void getMembers(String strMemberNumber, String scanCode, String strDOB, String strEmail);

}
