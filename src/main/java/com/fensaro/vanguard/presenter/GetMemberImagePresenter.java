package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by GetMemberImagePresenterImpl.
 */
public interface GetMemberImagePresenter {

	/**
	 * Both image calls return nothing; each result must reach the screen another way.
	 */
	void getMemberImage(String strMemberId);

	void getCategoryImage(String CategoryGuid);

}
