/*
 * Receives a buddy list for classes as GroupExerciseMember entries, or an error message, a failure
 * signal or a network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;

import java.util.List;

/**
 * Callbacks of AddParticipantClassesPresenterImpl to its view.
 */
public interface AddParticipantClassesView {
	void showErrorMessageBuddyListClasses(String error);

	void getBuddyListForClasses(List<GroupExerciseMember> buddyList);

	void onAddParticipantClassesFail();

	void onNetworkErrorBuddyListClasses();
}
