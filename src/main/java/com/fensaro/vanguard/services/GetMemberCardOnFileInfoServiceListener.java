/*
 * Two callbacks. Success delivers one GetMemberCardOnFileInfo object, and failure takes no
 * argument, so it reports no reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetMemberCardOnFileInfo;

/**
 * Results of GetMemberCardOnFileInfoInteractorImpl, delivered to
 * GetMemberCardOnFileInfoPresenterImpl.
 */
public interface GetMemberCardOnFileInfoServiceListener {

	void onReponseFailedService();

	void allMemberCardOnFileInfoService(GetMemberCardOnFileInfo mGetMemberCardOnFileInfo);

}
