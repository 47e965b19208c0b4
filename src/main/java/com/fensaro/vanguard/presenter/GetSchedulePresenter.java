package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetSchedulePresenterImpl.
 */
public interface GetSchedulePresenter {

	/**
	 * Both arguments are Strings, schedule first and member second; swapping them still compiles.
	 */
	void getSchedule(String strScheduleGuid, String strMemberId);

}
