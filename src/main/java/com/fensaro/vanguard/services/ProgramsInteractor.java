/*
 * Eight send methods cover sites, instructors, additional info, categories, courses, programs, the
 * buddy list and sendPrGetSiteInfo, each taking a RequestInput. Their results go to the
 * ProgramsServiceListener passed to addServiceListener.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of ProgramsPresenterImpl; implemented by ProgramsInteractorImpl.
 */
public interface ProgramsInteractor {

	void addServiceListener(ProgramsServiceListener serviceListener);

	void sendGetSiteInfo(RequestInput input);

	void sendInstructorsInfo(RequestInput input);

	void sendAdditionalInfo(RequestInput input);

	void sendCategoryInfo(RequestInput input);

	void sendCourseInfo(RequestInput input);

	void sendProgramListInfo(RequestInput input);

	void sendBuddyListInfo(RequestInput input);

	void sendPrGetSiteInfo(RequestInput input);

}
