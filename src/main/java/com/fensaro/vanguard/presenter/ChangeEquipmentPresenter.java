package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by ChangeEquipmentPresenterImpl.
 */
public interface ChangeEquipmentPresenter {

	/**
	 * The order is schedule, member, then equipment.
	 */
	void changeEquipment(String schId, String memNo, String eqId);

}
