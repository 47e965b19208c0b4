/*
 * Three callbacks. The two response ones pass an untyped Object, a String and an int status, and
 * failure passes one String.
 */
package com.fensaro.vanguard.services;

/**
 * Results of EditMemberInteractorImpl, delivered to EditMemberPresenterImpl.
 */
public interface EditServiceListener {

	void onResponseRecieved(Object bookReservation, String isSuccessResponse, int status);

	void onReponseFailed(String failLocationPoint);

	void onSaveMemberResponseRecieved(Object bookReservation, String isSuccessResponse, int status);

}
