package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by CancelProgramPresenterImpl.
 */
public interface CancelProgramPresenter {

	void cancelProgram(String programGuid, String memberNo);

}
