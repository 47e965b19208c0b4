/*
 * Delivers zip code matches as an ArrayList of ZipCodeInfomation, or a zip code error message or a
 * network error.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.data.ZipCodeInfomation;

import java.util.ArrayList;

/**
 * Callbacks of EditMemberPresenterImpl to its view.
 */
public interface GetZipCodeView {
	void onZipCodeSuccess(ArrayList<ZipCodeInfomation> zipcode);

	void onZipcodeError(String errorMsg);

	void onNetworkError();
}
