/*
 * Sends a forgot-password request for a member number and e-mail and reports the server's answer
 * to a view. The template is filled with the stored auth ticket, the e-mail and the member number.
 * It is then sent with this presenter registered as listener. A reply with non-empty error text
 * goes to the view's error method, any other non-null reply goes to its success method, and a
 * failed call goes to its network-error method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ForgotPasswordView;

import java.util.HashMap;

public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter, ServiceListener {

	private final ServiceInteractor serviceInteractor;
	private final ForgotPasswordView membersView;
	private final Context context;
	private final CSIPreferences csiPrefs;


	public ForgotPasswordPresenterImpl(ServiceInteractor serviceInteractor, ForgotPasswordView membersView) {

		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.membersView = membersView;
		this.csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * Invokes the forgot password service for the given member number and e-mail
	 */
	@Override
	public void forgotPassword(String memNum, String email) {

		RequestInput requestInput = new RequestInput(context);

		// Only the auth ticket comes from preferences; the member is identified by the number and
		// e-mail passed in.
		String bdy = Util.getXmlResource(R.raw.forgot_password_6, context);
		final String realTicket = Util.sanitizedReplaceWithoutEncode(bdy, "##VALUE##",
				csiPrefs.getString("authTicket"));
		// The e-mail and member number are placed into the template exactly as the caller passes
		// them.
		String body = Util.sanitizedReplaceWithoutEncode(realTicket, "##EMAIL##",
				email);
		body = Util.sanitizedReplaceWithoutEncode(body, "##MEMNUM##",
				memNum);

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/ForgotPassword");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		requestInput.headers = headers;
		requestInput.body = body;

		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);

	}

	/**
	 * Shows the first part of the server error, or reports success to the view.
	 */
	@Override
	public void onResponseRecieved(Object bookReservation,
								   ErrorMessage errorMessage, int status) {

		BookReservation bookRes = (BookReservation) bookReservation;
		// A null response is reported to the view as a failed request.
		if (bookRes != null) {
			// An empty error string counts as success here, whereas the financial handlers only
			// check for null; for "Unknown member^404" the view shows "Unknown member".
			if (bookRes.getErrorMsg() != null && bookRes.getErrorMsg().length() > 0) {
				String[] errorMsg = bookRes.getErrorMsg().split("\\^");
				String msg = errorMsg[0];
				Log.i("======Res========", "===========BookReservationPresenterImpl msg=========="
						+ msg);
				membersView.showErrorMessageForgotPassword(msg);
			} else {
				Log.i("======Res========", "===========BookReservationPresenterImpl=========="
						+ bookRes.getValue());
				// The whole BookReservation goes to the view on success, and its value is only
				// logged here.
				membersView.onForgotPasswordSuccess(bookRes);
			}
		} else {
			membersView.onNetworkErrorForgotPassword();
		}
	}


	/**
	 * Error handling
	 */
	@Override
	public void onReponseFailed(String failLocationPoint) {

		// Failed calls and null replies reach the same view method, so the view cannot tell them
		// apart.
		membersView.onNetworkErrorForgotPassword();
	}
}
