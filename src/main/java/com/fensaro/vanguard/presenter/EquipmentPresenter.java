package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by EquipmentPresenterImpl.
 */
public interface EquipmentPresenter {

	void getEquipmentList(String scheduleKey);

}
