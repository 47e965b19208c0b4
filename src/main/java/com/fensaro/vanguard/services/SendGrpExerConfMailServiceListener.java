/*
 * Success, failure and network error each carry one string, so the listener tells them apart only
 * by which callback fires.
 */
package com.fensaro.vanguard.services;

/**
 * Results of SendGrpExerConfMailInteractorImpl, delivered to SendGrpExerConfMailPresenterImpl.
 */
public interface SendGrpExerConfMailServiceListener {

	void onSendGrpExerConfMailFailed(String error);

	void onSendGrpExerConfMailSuccess(String success);

	void onNetworkErrorSendGrpExerConfMail(String error);

}
