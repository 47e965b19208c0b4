/*
 * Three callbacks report the outcomes. Success hands over a List of GroupExerciseMember, while
 * failure and network error each pass only a String message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;

import java.util.List;

/**
 * Results of AddParticipantClassesInteractorImpl, delivered to AddParticipantClassesPresenterImpl.
 */
public interface AddParticipantClassesServiceListener {

	void onAddParticipantClassesSuccess(List<GroupExerciseMember> classesList);

	void onAddParticipantClassesFailed(String message);

	void onNetworkErrorAddParticipantClass(String message);

}
