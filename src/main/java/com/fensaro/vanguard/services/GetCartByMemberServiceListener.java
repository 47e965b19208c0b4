/*
 * Two callbacks. Success delivers one GetCartByMemberResponse object rather than a list, and
 * failure takes no argument.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.GetCartByMemberResponse;

/**
 * Results of GetCartByMemberInteractorImpl, delivered to GetCartByMemberPresenterImpl.
 */
public interface GetCartByMemberServiceListener {

	void allCartByMemberInfoService(GetCartByMemberResponse membershipResponse);

	void onReponseFailedService();

}
