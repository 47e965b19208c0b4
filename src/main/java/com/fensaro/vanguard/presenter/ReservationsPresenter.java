package com.fensaro.vanguard.presenter;

import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;

/**
 * Requests of a screen, served by ReservationsPresenterImpl.
 */
public interface ReservationsPresenter {

	/**
	 * Returns nothing; the class list must reach the screen another way.
	 */
	void getAllClassesApi(GetAllClassesRequest allClassesValue);

}
