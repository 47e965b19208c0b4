/*
 * Authenticates a member. memberLogin builds a SOAP login request from the typed user name and
 * password plus the stored auth ticket, and sends it through the service interactor with this
 * presenter as listener. The resulting member info or error message then goes to the login view.
 * The credentials are XML-escaped before they go into the template, so that <, > and & are sent as
 * entity text rather than as markup.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.LoginView;

import java.util.HashMap;

public class LoginPresenterImpl implements LoginPresenter, ServiceListener {
	private LoginView loginView;
	private final Context context;
	private final ServiceInteractor serviceInteractor;
	private final CSIPreferences csiPrefs;

	public LoginPresenterImpl(LoginView loginView, ServiceInteractor serviceInteractor) {
		this.loginView = loginView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void memberLogin(String UserName, String Password) {
		// The request is fully built before the listener is registered and the request sent, and
		// the credentials are never kept on the presenter.
		RequestInput request = createLoginRequest(UserName, Password);
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(request);
	}

	/* Login XML */
	private RequestInput createLoginRequest(String UserName, String Password) {
		RequestInput request = new RequestInput(context);
		String requestBody = Util.getXmlResource(R.raw.authmobilemember, context);

		String str_UserName = UserName;
		String str_Password = Password;

		// The ampersand must be escaped first; escaping it after '<' and '>' would turn "&lt;"
		// into "&amp;lt;". Example: "a<b&c" becomes "a&lt;b&amp;c".
		String usernameConvert = str_UserName.replace("&", "&amp;");
		// replaceAll takes a regex, but < and > have no special meaning in one, so these calls act
		// as plain replacements. A null UserName or Password fails at the first replace with a
		// NullPointerException.
		String convertString = usernameConvert.replaceAll("<", "&lt;");
		String finalUserName = convertString.replaceAll(">", "&gt;");

		String passwordConvert = str_Password.replace("&", "&amp;");
		String convertedString = passwordConvert.replaceAll("<", "&lt;");
		// The password goes through the same three steps; for example "p>w&1" becomes
		// "p&gt;w&amp;1".
		String finalPassword = convertedString.replaceAll(">", "&gt;");

		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##USERNAME##", finalUserName);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##PASSWORD##", finalPassword);
		// No member ticket placeholder is filled in this request; only the stored auth ticket goes
		// into ##VALUE##.
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##VALUE##", csiPrefs.getString("authTicket"));

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/AuthenticateMobileMember");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		request.headers = headers;
		request.body = requestBody;
		return request;
	}

	@Override
	public void onResponseRecieved(Object responseValue, ErrorMessage errorMsg, int TaskId) {
		// A MemberInfo is expected. A non-null error message on it, not the errorMsg argument,
		// sends the flow to showErrorMessage; otherwise the whole MemberInfo goes to onSuccess.
		MemberInfo response = (MemberInfo) responseValue;

		if (response.getErrorMessage() != null) {
			loginView.showErrorMessage(response.getErrorMessage());

		} else {
			loginView.onSuccess(response);
		}
	}

	@Override
	public void onReponseFailed(String reason) {
		// Any transport failure maps to the view's generic network-error callback, and the reason
		// is not passed on.
		loginView.onNetworkError();
	}
}
