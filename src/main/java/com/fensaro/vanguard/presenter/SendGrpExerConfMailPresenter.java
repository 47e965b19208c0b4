package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by SendGrpExerConfMailPresenterImpl.
 */
public interface SendGrpExerConfMailPresenter {

	/**
	 * Returns nothing; the mail result must reach the screen another way.
	 */
	void SendGroupMailToFamilyMembers(String resIds, String apptTime, boolean isAddtoGoogleCalendar);

}
