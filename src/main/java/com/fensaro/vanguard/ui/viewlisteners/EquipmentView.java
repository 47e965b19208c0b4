/*
 * Delivers equipment as an ArrayList of Equipment, with two separate error-message callbacks, one
 * named for classes, plus failed-response and network-error signals.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.Equipment;

import java.util.ArrayList;

/**
 * Callbacks of EquipmentPresenterImpl to its view.
 */
public interface EquipmentView {
	void onSuccess(ArrayList<Equipment> response);

	void showClassesErrorMessage(String error);

	void onNetworkError();

	void showErrorMessage(String error);

	void onResponseFailed();
}
