/*
 * Four success callbacks, one per result shape: an AttendanceInfo list, a RelatedAccounts list, a
 * single RelatedAccounts, and an image string. Failures share onReponseFailed with an error
 * message.
 */
package com.fensaro.vanguard.services;

import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;
import com.fensaro.vanguard.dataobjects.transfer.RelatedAccounts;

import java.util.List;

/**
 * Results of RelatedAccountsInteractorImpl, delivered to RelatedAccountsPresenterImpl.
 */
public interface RelatedAccountServiceListener {

	void onReponseFailed(String errorMessage);

	void onGetMemberInfoSuccess(List<AttendanceInfo> attendanceInfoList);

	void onGetMemberOls(List<RelatedAccounts> relatedAccountsList);

	void onGetMemberInfo(RelatedAccounts relatedAccounts);

	void onGetMemberImage(String imgUrl);

}
