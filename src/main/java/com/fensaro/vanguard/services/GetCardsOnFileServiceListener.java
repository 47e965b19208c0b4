/*
 * Two callbacks. Success delivers a List of GetCardsOnFile, while failure takes no argument and so
 * reports no reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetCardsOnFile;

import java.util.List;

/**
 * Results of GetCardsOnFileInteractorImpl, delivered to GetCardsOnFilePresenterImpl.
 */
public interface GetCardsOnFileServiceListener {

	void allCardInfoInfoService(List<GetCardsOnFile> refreshCardInfoList);

	void onReponseFailedService();

}
