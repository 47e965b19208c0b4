/*
 * Callback pair for the GroupExSchedule request: a response object on success, or a failure signal
 * with no detail.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GroupExScheduleResponse;

/**
 * Results of GroupExScheduleInteractorImpl, delivered to GroupExSchedulePresenterImpl.
 */
public interface GroupExScheduleServiceListener {

	void groupExScheduleService(GroupExScheduleResponse response);

	void onReponseFailGroupExScheduleService();

}
