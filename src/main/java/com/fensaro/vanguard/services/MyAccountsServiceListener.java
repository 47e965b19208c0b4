/*
 * One listener serves several account requests: classes, spas and bookings each arrive as
 * MyaccountsReservationsInfo lists on separate callbacks, while camps, programs and program
 * classes come on their own typed lists. Failures arrive either as a result string or as a network
 * error string.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;

import java.util.List;

/**
 * Results of MyAccountsInteractorImpl, delivered to MyAccountsPresenterImpl.
 */
public interface MyAccountsServiceListener {

	void onReponseFailed(String result);

	void onGetClassesSuccess(List<MyaccountsReservationsInfo> classesInfo);

	void onGetSpasSuccess(List<MyaccountsReservationsInfo> spasInfo);

	void onGetBookingsSuccess(List<MyaccountsReservationsInfo> reservationsInfo);

	void onNetworkError(String networkError);

	void onGetCampsSuccess(List<Camps> campsInfo);

	void onGetProgramSuccess(List<ProgramList> program);

	void onGetProgramClassListSuccess(List<ProgramClassList> programcClassInfo);

}
