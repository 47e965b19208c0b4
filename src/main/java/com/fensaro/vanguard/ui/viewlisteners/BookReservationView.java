package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

/**
 * Callbacks of BookReservationPresenterImpl, CancelProgramPresenterImpl, ChangeEquipmentPresenterImpl, ResetUserCredentialsPresenterImpl to its view.
 */
public interface BookReservationView {
	/**
	 * ChangePasswordView, EditFinancialView and EditMemberView declare this same method and
	 * onNetworkErrorBookReservation(). One view implementing several cannot tell which presenter
	 * called it.
	 */
	void showErrorMessageBookReservation(String errorMsg);

	void onBookReservationSuccess(BookReservation bookReservation);

	void onNetworkErrorBookReservation();
}
