package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.WaiverView;

import java.util.HashMap;

/**
 * Presenter class of the waiver API which gets the message from the service
 * interactor and passes it to the view for updating the UI.
 */
public class WaiverPresenterImpl implements WaiverPresenter, ServiceListener {
	/**
	 * An instance of Waiver view interface.
	 */
	private final WaiverView mWaiverView;

	/**
	 * An instance of Context.
	 */
	private final Context context;

	/**
	 * An instance of Service interactor class.
	 */
	private final ServiceInteractor serviceInteractor;

	/**
	 * Instance of CSIPrefereces class.
	 */
	private final CSIPreferences csiPrefs;

	/**
	 * Constructor of class WaiverPresenterImpl.
	 * 
	 * @param serviceInteractor
	 * @param baseView
	 */
	public WaiverPresenterImpl(ServiceInteractor serviceInteractor,
			WaiverView baseView) {
		super();
		this.mWaiverView = baseView;
		context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * Requests the waiver for the given schedule.
	 */
	@Override
	public void getWaiverMessage(String scheduleId) {
		RequestInput mInput = new RequestInput(this.context);
		String mRequest;
		mRequest = Util.getXmlResource(R.raw.waiver, context);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetWaiverByScheduleId");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##VALUE##",
				csiPrefs.getString("authTicket"));
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest,
				"##SCHEDULEID##", scheduleId);
		Log.i("CLASSES_MODULE", "WAIVER MSG PRESENTER " + scheduleId);
		mInput.headers = headers;
		mInput.body = mRequest;
		// The presenter replaces any listener previously set on the shared interactor, so only the
		// latest presenter receives the response.
		this.serviceInteractor.addServiceListener(this);
		this.serviceInteractor.sendParameters(mInput);

	}

	@Override
	public void onResponseRecieved(Object resObj,
			ErrorMessage errorMessageObject, int ResponseId) {
		// A non-null error object takes precedence, and resObj is ignored in that case.
		if (errorMessageObject != null) {
			mWaiverView.showWaiverErrorMessage(errorMessageObject
					.getErrorMessage());
		} else {
			// Without an error, resObj is expected to be a String; any other type throws
			// ClassCastException.
			String waiverMsg = (String) resObj;
			mWaiverView.getWaiverText(waiverMsg);
		}

	}

	@Override
	public void onReponseFailed(String errorCode) {
		// The error code is dropped; every transport failure is reported as a network error.
		mWaiverView.onNetworkError();
	}
}
