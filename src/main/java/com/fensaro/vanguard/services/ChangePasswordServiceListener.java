/*
 * Six callbacks. Three pass an Object, an ErrorMessage and an int code, the two onEncrpt ones pass
 * one String, and failure passes a message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.ErrorMessage;

/**
 * Results of ChangePasswordInteractorImpl, delivered to ChangePasswordPresenterImpl.
 */
public interface ChangePasswordServiceListener {

	void onResponseRecieved(Object object, ErrorMessage errorMessage, int requestId);

	void onReponseFailed(String errorMessage);

	void onValidateResponseRecieved(Object object, ErrorMessage errorMessage, int requestId);

	void onEncrptReponseSuccess(String password);

	void onEncrptNewReponseSuccess(String newPassword);

	/**
	 * Has the same parameter types as onResponseRecieved and onValidateResponseRecieved.
	 */
	void onChangePasswordSuccess(Object object, ErrorMessage err, int req);

}
