/*
 * Feeds an account screen with several independent loads: classes, spas and bookings each arrive
 * as MyaccountsReservationsInfo lists, while camps, programs, program classes and OlsSettings use
 * their own types. The network, failure and error-message callbacks take no argument naming which
 * load failed.
 */
package com.fensaro.vanguard.ui.viewlisteners;

import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;

import java.util.List;

/**
 * Callbacks of MyAccountsPresenterImpl to its view.
 */
public interface MyAccountsView {
	void onNetworkError();

	void onGetClassesSuccess(List<MyaccountsReservationsInfo> classesList);

	void onGetSpasSuccess(List<MyaccountsReservationsInfo> spasList);

	void onGetBookingsSuccess(List<MyaccountsReservationsInfo> reservationsList);

	void onGetCampsSuccess(List<Camps> campsList);

	void onGetProgramSuccess(List<ProgramList> programList);

	void onGetProgramClassListSuccess(List<ProgramClassList> programClassList);

	void onOlsSettingsSuccess(MemberInfo memberInfo);

	void onResponseFailed();

	void showErrorMessage(String errorMessage);
}
