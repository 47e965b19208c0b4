/*
 * Two callbacks. Success delivers a List of GetCartByMember, and failure takes no argument, so it
 * reports no reason.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetCartByMember;

import java.util.List;

/**
 * Results of GetCartByMemberForSSInteractorImpl, delivered to GetCartByMemberForSSPresenterImpl.
 */
public interface GetCartByMemberForSSService {

	void onReponseFailedService();

	void allCartByMemberInfoService(List<GetCartByMember> membershipResponse);

}
