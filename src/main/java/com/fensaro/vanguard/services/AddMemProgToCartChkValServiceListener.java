package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

/**
 * Results of AddMemProgToCartChkValInteractorImpl; no class in the tree implements it.
 */
public interface AddMemProgToCartChkValServiceListener {

	/**
	 * Success carries a BookReservation; failure carries only a message String.
	 */
	void onAddMemProgToCartChkValSuccess(BookReservation bookReservation);

	void onAddMemProgToCartChkValFailed(String message);

}
