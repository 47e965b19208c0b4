/*
 * Sends the book-reservation-for-host SOAP request and routes the reply to the view.
 * addMemberBookReservationForHost fills the XML template with the stored member and auth tickets
 * plus the host, duration, service, site, date, provider and resource values. It then registers
 * this presenter with its own interactor and sends. The interactor answers with a parsed
 * MemberBookReservationForHost, a failure or a network error.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.MemberBookReservationForHost;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.MemberBookReservationForHostServiceInteractor;
import com.fensaro.vanguard.services.MemberBookReservationForHostServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.MemberBookReservationForHostView;

import java.util.HashMap;

public class MemberBookReservationForHostPresenterImpl implements MemberBookReservationForHostPresenter, MemberBookReservationForHostServiceListener {

	/**
	 * This view receives every outcome of the booking call, including success, error text, failure
	 * and network error.
	 */
	private final MemberBookReservationForHostView addToView;
	private final CSIPreferences csiPrefs;
	private final Context context;
	private final MemberBookReservationForHostServiceInteractor serviceInteractor;

	public MemberBookReservationForHostPresenterImpl(MemberBookReservationForHostServiceInteractor serviceInteractor, MemberBookReservationForHostView addedToCartView) {
		this.addToView = addedToCartView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * sitId fills ##SITEID##, provId fills ##PROVIDERID## and roomId fills ##RESOURCEID##. The
	 * remaining values fill the placeholders with matching names and are not checked.
	 */
	@Override
	public void addMemberBookReservationForHost(String hostId, String duration, String serviceId, String sitId, String date, String provId, String roomId) {
		RequestInput request = new RequestInput(context);
		String requestBody = Util.getXmlResource(R.raw.memberbookreservationforhost, context);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_BookReservationForHost");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		/* Substitute Request parameters in work file. */
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		// Tickets are read from preferences on each call, so the body holds the values stored when
		// the request is built.
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##VALUE##", csiPrefs.getString("authTicket"));

		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##HOSTID##", hostId);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##DURATION##", duration);

		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SERVICEID##", serviceId);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SITEID##", sitId);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##DATE##", date);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##PROVIDERID##", provId);

		// A null roomId becomes resource id "0", so the placeholder never stays unfilled for that
		// case.
		if (roomId == null) {
			requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##RESOURCEID##", "0");
		} else {
			requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##RESOURCEID##", roomId);
		}

		Log.d("CSI", "ADD TO CART Xml is prepared");

		request.headers = headers;
		request.body = requestBody;

		// Registering before sending makes this presenter the listener for the reply to this
		// request.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendMemberBookReservationForHostRequest(request);
	}

	@Override
	public void onNetworkError(String reason) {
		// Network errors and failed calls map to separate view callbacks, and neither forwards the
		// reason string.
		addToView.onNetworkErrorBookReservationForHost();
	}

	@Override
	public void onMemberBookReservationForHostFailed(String reason) {
		addToView.onResFailBookReservationForHost();
	}

	@Override
	public void onMemberBookReservationForHostSuccess(MemberBookReservationForHost response) {
		// A parsed response can still carry an error text, and only the text before the first
		// caret is shown; for example "Host not available^E12" shows "Host not available". Without
		// an error text the whole response object goes to the success callback.
		if (response.getErrorMsg() != null) {
			String errorMessage = response.getErrorMsg();
			String[] separated = errorMessage.split("\\^");
			errorMessage = separated[0];
			addToView.showErrorMessageBookReservationForHost(errorMessage);
		} else {
			addToView.onBookReservationForHostSuccess(response);
		}
	}
}
