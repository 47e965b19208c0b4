/*
 * Two callbacks. Success delivers a List of GetServiceAllSSByMemTypeId, and the failure callback
 * takes no argument, so it carries no reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceAllSSByMemTypeId;

import java.util.List;

/**
 * Results of GetServiceAllSSByMemTypeIdInteractorImpl, delivered to
 * GetServiceAllSSByMemTypeIdPresenterImpl.
 */
public interface GetServiceAllSSByMemTypeIdServiceListener {

	void getServiceAllSSByMemTypeIdInfo(List<GetServiceAllSSByMemTypeId> getServiceAllSSByMemTypeIdDOList);

	void onSSByMemTypeIdReponseFailed();

}
