package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GroupExSchedulePresenterImpl.
 */
public interface GroupExSchedulePresenter {

	/**
	 * Returns nothing; the schedule must reach the screen another way.
	 */
	void getGroupExSchedule(String GroupExScheduleID);

}
