package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetMemberRemainingSSPresenterImpl.
 */
public interface GetMemberRemainingSSPresenter {

	/**
	 * Four Strings then a boolean; the compiler cannot catch two swapped String arguments.
	 */
	void getMemberRemainingSS(String memberId, String scheduleId, String siteId, String strServiceGuid, boolean bReservationCheck);

}
