/*
 * Builds SOAP requests for loading and saving member details and for a zip code lookup, hands each
 * to an interactor, and passes the interactor's callbacks on to a view. Each request starts from
 * an XML template in raw resources and gets tickets from preferences placed into its placeholders.
 * Each request also gets a SOAPAction and content-type header, registers this presenter as the
 * listener and is then sent. The two constructors build different presenters: one is wired to the
 * member view and edit interactor, the other to the zip view and zip interactor, and each leaves
 * the other pair null.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.EditMemberInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.EditServiceInteractor;
import com.fensaro.vanguard.services.EditServiceListener;
import com.fensaro.vanguard.services.GetZipInteractor;
import com.fensaro.vanguard.services.GetZipServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.EditMemberView;
import com.fensaro.vanguard.ui.viewlisteners.GetZipCodeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter that loads and saves member details and looks up zip codes
 * through the server.
 *
 */
public class EditMemberPresenterImpl implements EditMemberPresenter,
		EditServiceListener, GetZipServiceListener {

	/**
	 * Receives member load, save and failure callbacks, and is set only by the first constructor.
	 */
	private EditMemberView mEditMemberView;
	private final Context context;
	private EditServiceInteractor serviceInteractor;

	private final CSIPreferences csiPrefs;

	/**
	 * Receives zip lookup results and errors, and is set only by the second constructor, so a
	 * member-edit presenter must not get zip callbacks.
	 */
	private GetZipCodeView mZipCodeView;
	private GetZipInteractor zipServiceInteractor;

	/**
	 * Initialising the ServiceInteractor objects
	 */
	public EditMemberPresenterImpl(EditMemberView editMembersView,
			EditServiceInteractor editServiceInteractor) {

		this.mEditMemberView = editMembersView;
		// Both constructors take the shared App.context for building requests and for the
		// preferences store, not anything from the view.
		this.context = App.context;
		this.serviceInteractor = editServiceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);

	}

	/**
	 * Builds a zip-only presenter: serviceInteractor and mEditMemberView stay null, so
	 * saveMemberInfo and getMemberInfo must not be called on it.
	 */
	public EditMemberPresenterImpl(GetZipCodeView editMembersView,
			GetZipInteractor editServiceInteractor) {

		this.mZipCodeView = editMembersView;
		this.context = App.context;
		this.zipServiceInteractor = editServiceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);

	}

	/**
	 * Inserts the auth header into the given request and invokes the service for the save call
	 */
	@Override
	public void saveMemberInfo(String memberXml) {

		RequestInput requestInput = new RequestInput(context);

		// Only the stored auth ticket goes into the header template, and the filled header is then
		// spliced into the caller's envelope instead of being a full request itself.
		String bdy = Util.getXmlResource(R.raw.header, context);
		final String realTicket = Util.sanitizedReplaceWithoutEncode(bdy,
				"##VALUE##", csiPrefs.getString("authTicket"));

		// Places the filled header just before the <soap:Body> tag; String.replace changes every
		// occurrence, and if memberXml has no such tag the body is sent without the header.
		final String sanitizedString = memberXml.replace("<soap:Body>",
				realTicket + "<soap:Body>");

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/SaveMemberInfo");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		Log.i("======Req========", "===========BookReservationPresenterImpl==========");
		requestInput.headers = headers;
		requestInput.body = sanitizedString;

		// The listener is registered before sending so the reply can reach this presenter; the
		// save variant of the send call is used here, while getMemberInfo uses sendParameters.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParametersForSave(requestInput);

	}

	/**
	 * Invokes the service for the get member call
	 */
	@Override
	public void getMemberInfo() {

		RequestInput requestInput = new RequestInput(context);
		// Unlike the save call, this template carries both tickets: ##MEMBERTICKET## is filled
		// first, then ##VALUE## is filled in that result.
		String bdy = Util.getXmlResource(R.raw.getmemberforedit, context);

		String realTicket = Util.sanitizedReplaceWithoutEncode(bdy,
				"##MEMBERTICKET##",
				csiPrefs.getString("memberTicket"));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##VALUE##",
				csiPrefs.getString("authTicket"));

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_GetMemberInfo");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		Log.i("======Req========", "===========BookReservationPresenterImpl==========");
		requestInput.headers = headers;
		requestInput.body = realTicket;

		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);

	}

	/**
	 * Passes the loaded member details to the view.
	 */
	@Override
	public void onResponseRecieved(Object bookReservation,
			String isSuccessResponse, int status) {

		// The response must be an EditMemberInfo, or the cast throws ClassCastException; the
		// success string is passed through unchanged and status is not used.
		EditMemberInfo bookRes = (EditMemberInfo) bookReservation;
		mEditMemberView.onEditMemberSuccess(bookRes, isSuccessResponse);
	}

	/**
	 * Error handling
	 */
	@Override
	public void onReponseFailed(String failLocationPoint) {

		mEditMemberView.onNetworkErrorBookReservation();
	}

	/**
	 * Notifies the view that the member was saved.
	 */
	@Override
	public void onSaveMemberResponseRecieved(Object bookReservation,
			String isSuccessResponse, int status) {
		// The payload, success string and status are not inspected, so every save callback is
		// reported to the view as success.
		mEditMemberView.onSaveMemberSuccess();

	}

	/**
	 * Invokes the service for the zipcode call
	 */
	@Override
	public void getZipCode(String zipcode) {

		RequestInput requestInput = new RequestInput(context);
		// The template gets the auth ticket first and then the caller's zip code, which is used
		// exactly as given.
		String bdy = Util.getXmlResource(R.raw.getzipcodelist, context);

		bdy = Util.sanitizedReplaceWithoutEncode(bdy, "##VALUE##",
				csiPrefs.getString("authTicket"));
		final String realTicket = Util.sanitizedReplaceWithoutEncode(bdy,
				"##ZIPCODE##", zipcode);

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetZipCodelistByZipCode");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		requestInput.headers = headers;
		requestInput.body = realTicket;

		// Uses the zip interactor, so this call only works on a presenter built with the second
		// constructor.
		zipServiceInteractor.addServiceListener(this);
		zipServiceInteractor.sendParameters(requestInput);

	}

	/**
	 * Passes the zip code list to the view, or an error when there is none.
	 */
	@Override
	public void onZipResponseRecieved(Object bookReservation,
			String isSuccessResponse, int status) {

		ArrayList zipCodes = (ArrayList) bookReservation;

		// Only a null list counts as no match; an empty but non-null list still goes to
		// onZipCodeSuccess.
		if (zipCodes != null) {
			mZipCodeView.onZipCodeSuccess(zipCodes);
		} else {
			mZipCodeView.onZipcodeError("No Zip Code found");
		}

	}

	/**
	 * Error handling
	 */
	@Override
	public void onZipReponseFailed(String failLocationPoint) {

		// The failure location string becomes the error text shown by the view.
		mZipCodeView.onZipcodeError(failLocationPoint);
	}
}
