package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GroupExSchedulePresenterImpl; implemented by GroupExScheduleInteractorImpl.
 */
public interface GroupExScheduleInteractor {

	void addGroupExScheduleInteractorServiceListener(GroupExScheduleServiceListener listener);

	/**
	 * Sends the schedule request; the result goes to the listener added above.
	 */
	void requestGroupExScheduleInteractor(RequestInput request);

}
