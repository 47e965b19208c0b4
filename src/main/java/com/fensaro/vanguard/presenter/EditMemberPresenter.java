package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by EditMemberPresenterImpl.
 */
public interface EditMemberPresenter {

	void saveMemberInfo(String memberXml);

	void getMemberInfo();

	void getZipCode(String zipcode);

}
