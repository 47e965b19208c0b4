/*
 * Two callbacks. The response gives an untyped Object, an ErrorMessage and an int ID, and failure
 * gives a message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.ErrorMessage;

/**
 * Results of GetDescInteractorImpl, delivered to GetDescriptionPresenterImpl.
 */
public interface DescServiceListener {

	void onDescriptionResponseRecieved(Object responeComp, ErrorMessage errorMsg, int requestID);

	void onReponseFailed(String errorMsg);

}
