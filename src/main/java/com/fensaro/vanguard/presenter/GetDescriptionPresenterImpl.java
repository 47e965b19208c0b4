/*
 * Requests the description for a schedule id through the description interactor and hands the
 * resulting text to the description view. getDescription fills the template with the auth ticket
 * and the schedule id, registers itself as a DescServiceListener and sends.
 * onDescriptionResponseRecieved shows the error text when an error is present; otherwise it casts
 * the response to a String and passes it on.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.DescServiceInteractor;
import com.fensaro.vanguard.services.DescServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.DescriptionView;

import java.util.HashMap;

/**
 * Implemntation of the GetDescription Presenter
 * 
 *
 */
public class GetDescriptionPresenterImpl implements GetDescriptionPresenter,
		DescServiceListener {

	private final DescriptionView mDescriptionView;
	private final DescServiceInteractor serviceInteractor;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public GetDescriptionPresenterImpl(DescServiceInteractor serviceInteractor,
									   DescriptionView mDescriptionView) {
		this.mDescriptionView = mDescriptionView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void getDescription(String sheduleId) {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(R.raw.getdesc, context);
		HashMap<String, String> headers = new HashMap<>();
		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetGroupExClassInfoList");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		// Only the auth ticket and the schedule id are substituted into this template.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##SCHEDULEID##", sheduleId);
		Log.i("CLASSES_MODULE", "ALL CLASSES PRESENTER ");
		requestInput.headers = headers;
		requestInput.body = xml;
		// The listener is registered before the request is sent, so the reply is routed to this
		// presenter.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);
	}

	@Override
	public void onDescriptionResponseRecieved(Object responeComp,
											  ErrorMessage errorMsg, int requestID) {
		if (errorMsg != null) {
			this.mDescriptionView.showDescriptionErrorMsg(errorMsg
					.getErrorMessage());
		} else {
			// A successful reply is expected to be a String; any other type fails the cast.
			String result = (String) responeComp;
			this.mDescriptionView.getDescriptionText(result);
		}
	}

	@Override
	public void onReponseFailed(String errorMsg) {
		// The failure text is dropped; the view only receives onNetworkError.
		this.mDescriptionView.onNetworkError();
	}
}
