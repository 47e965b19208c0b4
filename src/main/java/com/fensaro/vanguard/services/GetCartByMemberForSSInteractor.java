package com.fensaro.vanguard.services;

import com.fensaro.vanguard.comm.RequestInput;

/**
 * Sends the requests of GetCartByMemberForSSPresenterImpl; implemented by
 * GetCartByMemberForSSInteractorImpl.
 */
public interface GetCartByMemberForSSInteractor {

	void addServiceListener(GetCartByMemberForSSService serviceListener);

	/**
	 * Returns nothing; the cart arrives through the registered GetCartByMemberForSSService.
	 */
	void sendGetServiceAllSSByMemTypeId(RequestInput input);

}
