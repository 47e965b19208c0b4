/*
 * Four callbacks: add-to-cart success gives a BookReservation, clear-cart success gives a String
 * status, and both failure kinds give a String.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.BookReservation;

/**
 * Results of AddToCartScheduleInteractorImpl, delivered to AddToCartSchedulesPresenterImpl.
 */
public interface AddToCartSchServiceListener {

	void onReponseFailed(String err);

	void onAddToCartSuccess(BookReservation bookReservation);

	void onClearCartSuccess(String status);

	void onNetworkError(String err);

}
