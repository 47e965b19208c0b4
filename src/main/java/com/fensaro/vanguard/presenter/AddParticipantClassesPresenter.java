package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by AddParticipantClassesPresenterImpl.
 */
public interface AddParticipantClassesPresenter {

	void getBlockGroupXForFamilyMember(String scheduleId, boolean autoWaitlist);

}
