package com.fensaro.vanguard.presenter;

import java.util.ArrayList;

/**
 * Requests of a screen, served by MemberAddServiceAndSSToCartPresenterImpl.
 */
public interface MemberAddServiceAndSSToCartPresenter {

	/**
	 * Requires a concrete ArrayList; a caller holding another List type must copy it first.
	 */
	void addMemberAddServiceAndSSToCart(ArrayList<String> al_AddOn_Id, String sitId, String serviceId, String roomId, String provId, String date, String time);

}
