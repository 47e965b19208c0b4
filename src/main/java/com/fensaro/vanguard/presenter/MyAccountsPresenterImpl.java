/*
 * Builds SOAP XML requests for a member's reservations, camps, programs and program class lists,
 * and forwards each reply to the MyAccountsView. Each request method loads a raw XML template and
 * fills its ## placeholders from stored preferences and from the arguments. It then attaches
 * SOAPAction and Content-Type headers, registers this presenter with the interactor and sends. The
 * interactor answers through the on... callbacks here, which hand each list to the view unchanged.
 * Both failure callbacks end in the view's onNetworkError.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.GetAllClassesRequest;
import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.MyAccountsServiceInteractor;
import com.fensaro.vanguard.services.MyAccountsServiceListener;
import com.fensaro.vanguard.services.OlsSettingsListener;
import com.fensaro.vanguard.ui.viewlisteners.MyAccountsView;

import java.util.HashMap;
import java.util.List;

/**
 * One instance is both the presenter the screen calls and the listener the interactor reports to,
 * so it carries a request out and brings its answer back.
 */
public class MyAccountsPresenterImpl implements MyAccountsPresenter, MyAccountsServiceListener, OlsSettingsListener {
	private final MyAccountsView myAccountsViewCallBack;
	private final MyAccountsServiceInteractor serviceInteractor;
	/**
	 * Taken from the static App.context rather than from the view, and used to load templates and
	 * build each RequestInput.
	 */
	private final Context context;

	/**
	 * Source of the stored session values (authTicket, memNo, memId, Siteid, memberTicket) that
	 * the requests splice into their templates.
	 */
	private final CSIPreferences csiPrefs;

	public MyAccountsPresenterImpl(MyAccountsServiceInteractor serviceInteractor,
			MyAccountsView myAccountsViewCallBack) {
		this.myAccountsViewCallBack = myAccountsViewCallBack;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);

	}

	@Override
	public void getReservations(String fromDate, String toDate, String requestNo, String reservationType,
								String headerText, boolean mRelatedAcc, String closeTag) {

		RequestInput requestData = new RequestInput(context);
		// Replacement works on this local string, so every call starts from the unfilled template.
		String reservationRequest = Util.getXmlResource(R.raw.myaccountsreservations, context);

		HashMap<String, String> params = new HashMap<String, String>();
		// Here the SOAP action comes from the caller, not from a constant, so this one method
		// serves several reservation operations.
		params.put("SOAPAction", reservationType);
		params.put("Content-Type", "text/xml;charset=UTF-8");

		// Each replace returns a new string that must be reassigned; dropping an assignment would
		// send that placeholder unfilled.
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##MEMBERID##", csiPrefs.getString("memNo"));
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##STARTDATE##", fromDate);
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##ENDDATE##", toDate);
		// These two replacements swap the template's operation element for tags the caller
		// supplies. requestNo becomes the opening tag and closeTag the closing one, so both must
		// name the same element for the XML to stay well formed. For example, "<apis:X>" with
		// "</apis:X>" makes X the wrapper element.
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "<apis:GetGroupExSchedules>", requestNo);
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "</apis:GetGroupExSchedules>", closeTag);
		// Concatenating with an empty string writes the boolean as the literal "true" or "false".
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##RELATEDACCOUNTS##", mRelatedAcc + "");

		requestData.headers = params;
		requestData.body = reservationRequest;

		// Registration happens on every call, just before the send, so the reply reaches the
		// callbacks below. requestNo is also passed as the interactor's second argument.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendReservationReq(requestData, requestNo);

	}

	@Override
	public void onReponseFailed(String result) {
		// The failure text is discarded, so the view only learns that the request failed, the same
		// signal onNetworkError gives.
		myAccountsViewCallBack.onNetworkError();
	}

	@Override
	public void onGetClassesSuccess(List<MyaccountsReservationsInfo> classesInfo) {
		myAccountsViewCallBack.onGetClassesSuccess(classesInfo);
	}

	@Override
	public void onGetSpasSuccess(List<MyaccountsReservationsInfo> spasInfo) {
		myAccountsViewCallBack.onGetSpasSuccess(spasInfo);
	}

	@Override
	public void onGetBookingsSuccess(List<MyaccountsReservationsInfo> reservationsInfo) {
		myAccountsViewCallBack.onGetBookingsSuccess(reservationsInfo);
	}

	@Override
	public void onNetworkError(String networkError) {
		myAccountsViewCallBack.onNetworkError();
	}

	@Override
	public void getCamps(String fromDate, String toDate, String apiNo, boolean isRelatedAccountsTag) {
		RequestInput requestData = new RequestInput(context);
		String reservationRequest = Util.getXmlResource(R.raw.camps, context);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Camp_GetCampEnrollmentsForReport");
		params.put("Content-Type", "text/xml;charset=UTF-8");

		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##SITEID##", csiPrefs.getString("Siteid"));
		// ##MEMBERID## is filled from the "memId" preference here, while getReservations fills the
		// same placeholder from "memNo".
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##MEMBERID##", csiPrefs.getString("memId"));
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##STARTDATE##", fromDate);
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##ENDDATE##", toDate);
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##RELATEDACCOUNTS##", isRelatedAccountsTag + "");

		requestData.headers = params;
		requestData.body = reservationRequest;

		serviceInteractor.addServiceListener(this);
		// Camps go through the same sendReservationReq path as reservations, with apiNo as the
		// second argument, and the result arrives through onGetCampsSuccess.
		serviceInteractor.sendReservationReq(requestData, apiNo);
	}

	@Override
	public void onGetCampsSuccess(List<Camps> campsInfo) {
		myAccountsViewCallBack.onGetCampsSuccess(campsInfo);
	}

	@Override
	public void getPrograms(String fromDate, String toDate, boolean isRelatedAccountsTag, String scheduleTypeName) {
		RequestInput requestData = new RequestInput(context);
		String reservationRequest = Util.getXmlResource(R.raw.myaccountsprograms, context);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_GetPrograms");
		params.put("Content-Type", "text/xml;charset=UTF-8");

		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		// Programs identify the member by the stored memberTicket rather than by a member number.
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##STARTDATE##", fromDate);
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##ENDDATE##", toDate);
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##RELATEDACCOUNTS##", isRelatedAccountsTag + "");

		requestData.headers = params;
		requestData.body = reservationRequest;

		serviceInteractor.addServiceListener(this);
		// scheduleTypeName takes the place of the request number as sendReservationReq's second
		// argument.
		serviceInteractor.sendReservationReq(requestData, scheduleTypeName);
	}

	@Override
	public void onGetProgramSuccess(List<ProgramList> program) {
		myAccountsViewCallBack.onGetProgramSuccess(program);
	}

	@Override
	public void getClassList(String scheduleGuid) {
		RequestInput requestData = new RequestInput(context);
		String reservationRequest = Util.getXmlResource(R.raw.programclasslist, context);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetProgramClassList");
		params.put("Content-Type", "text/xml;charset=UTF-8");

		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		// Only the auth ticket and the given schedule GUID are filled in, with no date range or
		// related-accounts flag.
		reservationRequest = Util.sanitizedReplaceWithoutEncode(reservationRequest, "##SCHEDULEGUID##", scheduleGuid);

		requestData.headers = params;
		requestData.body = reservationRequest;

		serviceInteractor.addServiceListener(this);
		// Uses the interactor's separate sendProgramClassList call, and its answer comes back
		// through onGetProgramClassListSuccess.
		serviceInteractor.sendProgramClassList(requestData);
	}

	@Override
	public void onGetProgramClassListSuccess(List<ProgramClassList> programcClassInfo) {
		myAccountsViewCallBack.onGetProgramClassListSuccess(programcClassInfo);
	}

	@Override
	public void getOlsSettings(String siteId) {

	}

	@Override
	public void onOlsSettingsSuccess(MemberInfo memberInfo) {

	}

	@Override
	public void getSearchClassesApi(GetAllClassesRequest getAllClassesRequest) {

	}
}
