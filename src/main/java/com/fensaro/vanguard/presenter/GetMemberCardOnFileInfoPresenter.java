package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetMemberCardOnFileInfoPresenterImpl.
 */
public interface GetMemberCardOnFileInfoPresenter {

	/**
	 * guestBit is a String, not a boolean, so the implementer decides which values it accepts.
	 */
	void getCreditCardDetailsPresenter(String memberId, String guestBit);

}
