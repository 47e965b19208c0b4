/*
 * The response and save-response callbacks both pass an Object and a request code. They report
 * errors as a String and as an ErrorMessage respectively, and failure passes a reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.ErrorMessage;

/**
 * Results of CampEnrollInteractorImpl, delivered to CampEnrolPresenterImpl.
 */
public interface CampEnrollServiceListener {

	void onResponseRecieved(Object object, String errorMsg, int requestcode);

	void onReponseFailed(String reason);

	void onSaveMemberResponseRecieved(Object object, ErrorMessage errors, int requestcode);

}
