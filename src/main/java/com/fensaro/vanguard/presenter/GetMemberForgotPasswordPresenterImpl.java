/*
 * Looks up a member's login credentials by member number for the forgot-password flow and reports
 * the outcome to its view. getUserCredentials fills the template with the auth ticket and the
 * member number, sets the headers, registers and sends through the shared interactor. The reply is
 * a GetMemberUserPass, and its own error string decides the outcome. Text before the first '^'
 * goes to the error method, a null or empty error string means success, and a null reply or a
 * transport failure both reach the network-error method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetMemberUserPass;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetMemberForgotPasswordView;

import java.util.HashMap;

/**
 * The callback below reads only the response object; its ErrorMessage parameter is not used.
 */
public class GetMemberForgotPasswordPresenterImpl implements
		GetMemberForgotPasswordPresenter, ServiceListener {

	private final ServiceInteractor serviceInteractor;
	private final GetMemberForgotPasswordView membersView;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public GetMemberForgotPasswordPresenterImpl(
			ServiceInteractor serviceInteractor,
			GetMemberForgotPasswordView membersView) {
		context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.membersView = membersView;
		csiPrefs = new CSIPreferences(App.context);
	}



	/**
	 * Passes the forgot password response or its error message to the view
	 */
	@Override
	public void onResponseRecieved(Object responeComp, ErrorMessage errorMsg,
			int requestID) {
		GetMemberUserPass memberUserPass = (GetMemberUserPass) responeComp;

		// A null response is reported to the view as a failed request.
		if (memberUserPass != null) {
			// An empty error string is treated the same as no error and leads to the success call.
			if (memberUserPass.getErrorMsg() != null
					&& memberUserPass.getErrorMsg().length() > 0) {
				// the message text is the part before the first '^'
				String[] getErrorMsg = memberUserPass.getErrorMsg()
						.split("\\^");
				// For example, "Member not found^3" splits into ["Member not found", "3"], and
				// only "Member not found" is shown.
				String errorMsgstr = getErrorMsg[0];
				Log.i("======Res========",
						"===========BookReservationPresenterImpl msg=========="
								+ errorMsgstr);
				this.membersView
						.showErrorMessageMemberForgotPassword(errorMsgstr);

			} else {
				Log.i("======Res========",
						"===========BookReservationPresenterImpl==========");
				this.membersView
						.onGetMemberForgotPasswordSuccess(memberUserPass);

			}
		} else {
			// A null reply is reported through the same method as a transport failure.
			this.membersView.onNetworkErrorMemberForgotPassword();
		}

	}

	@Override
	public void onReponseFailed(String errorMsg) {
		this.membersView.onNetworkErrorMemberForgotPassword();
	}

	@Override
	public void getUserCredentials(String memberNumber) {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(
				R.raw.get_member_forgot_password_info, context);
		// The template is filled before the headers are built; the two steps do not depend on each
		// other.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMNUM##", memberNumber);
		HashMap<String, String> headers = new HashMap<>();
		headers.put(
				"SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetMemberForgotPasswordInfo");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		requestInput.headers = headers;
		requestInput.body = xml;
		// Registration must come before sendParameters so that the reply reaches
		// onResponseRecieved.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);
	}

	

}
