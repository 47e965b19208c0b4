package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.OlsSettingsInteractor;
import com.fensaro.vanguard.services.OlsSettingsListener;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;

import java.util.HashMap;

/**
 * OlsSettingsPresenterImpl class handles OlsSettings operations
 */
public class OlsSettingsPresenterImpl implements OlssSettingsPresenter, OlsSettingsListener {
	/**
	 * Settings results go to a classes view, since the class screens consume the site details.
	 */
	private final ClassesView classesViewCallBack;
	private final OlsSettingsInteractor serviceInteractor;
	private final Context context;

	private final CSIPreferences csiPrefs;

	public OlsSettingsPresenterImpl(OlsSettingsInteractor serviceInteractor, ClassesView classesViewCallBack) {
		this.classesViewCallBack = classesViewCallBack;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * getOlsSettings method is used to get Settings info
	 * @param siteId Site Id for request
	 */
	@Override
	public void getOlsSettings(String siteId) {

		RequestInput requestData = new RequestInput(context);
		// The local name refers to registration, but the template loaded is the OLS settings
		// request.
		String registerMemberRequest = Util.getXmlResource(R.raw.olssettings, context);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetOlsSettings");
		params.put("Content-Type", "text/xml;charset=UTF-8");

		registerMemberRequest = Util.sanitizedReplaceWithoutEncode(registerMemberRequest, "##VALUE##", csiPrefs.getString("authTicket"));
		// The site id comes from the caller, not from preferences, so any site can be queried.
		registerMemberRequest = Util.sanitizedReplaceWithoutEncode(registerMemberRequest, "##SITEID##", siteId);

		requestData.headers = params;
		requestData.body = registerMemberRequest;
		serviceInteractor.addServiceListener(this);
		// The listener is registered before sending so the reply reaches onOlsSettingsSuccess.
		serviceInteractor.sendParameters(requestData);
	}


	/**
	 * OlsSettingsSuccess method is used to success response for GetOlsSettings request
	 * @param memberInfo Contains site details
	 */
	@Override
	public void onOlsSettingsSuccess(MemberInfo memberInfo) {
		classesViewCallBack.onOlsSettingsSuccess(memberInfo);
	}

	/**
	 * onReponseFailed method is used to failure response for GetOlsSettings request
	 * @param result Failure error message
	 */
	@Override
	public void onReponseFailed(String result) {
		classesViewCallBack.onResponseFailed();
	}
}
