package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.GetAllScheduleRequest;

/**
 * Requests of a screen, served by GetAllSchedulesPresenterImpl.
 */
public interface GetAllSchedulesPresenter {

	/**
	 * Returns nothing; any result must reach the screen another way.
	 */
	void getAllSchedulesApi(GetAllScheduleRequest getAllScheduleRequest);

}
