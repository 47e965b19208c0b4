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
import com.fensaro.vanguard.ui.viewlisteners.EquipmentView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter that fetches the equipment list for a schedule.
 *
 */

public class EquipmentPresenterImpl implements EquipmentPresenter, ServiceListener {

	private final ServiceInteractor serviceInteractor;
	private final EquipmentView eqView;
	private final Context context;
	private final CSIPreferences csiPrefs;


	/**
	 * Initialising the ServiceInteractor objects
	 */
	public EquipmentPresenterImpl(ServiceInteractor serviceInteractor, EquipmentView eqView) {

		this.eqView = eqView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}


	/**
	 * Invokes the service for getting the equipment list
	 */
	@Override
	public void getEquipmentList(String scheduleKey) {

		RequestInput requestInput = new RequestInput(context);

		final String xmlBuffer = Util.getXmlResource(R.raw.equipment, context);

		HashMap<String, String> headers = new HashMap<>();

		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetEquipmentList");

		headers.put("Content-Type", "text/xml;charset=UTF-8");

		// The auth ticket is substituted before the schedule key, so a key containing ##VALUE## is
		// sent as given.
		String realTicket = Util.sanitizedReplaceWithoutEncode(xmlBuffer, "##VALUE##",
				csiPrefs.getString("authTicket"));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##SCHEDULEID##",
				scheduleKey);

		Log.i("CLASSES_MODULE", "EQUIPMENT LIST PRESENTER " + scheduleKey);

		requestInput.headers = headers;
		requestInput.body = realTicket;

		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);

	}

	/**
	 * Passes the equipment list to the view, or the error message when it is empty.
	 */
	@Override
	public void onResponseRecieved(Object bookingClass, ErrorMessage errorMessage, int status) {

		ArrayList eqRes = (ArrayList) bookingClass;

		// A null or empty list both lead to the error branch.
		if (eqRes != null && !eqRes.isEmpty()) {
			eqView.onSuccess(eqRes);
		} else {
			// This assumes errorMessage is non-null whenever the list is null or empty;
			// otherwise toString throws.
			eqView.showClassesErrorMessage(errorMessage.toString());
		}

	}



	/**
	 * Error handling
	 */
	@Override
	public void onReponseFailed(String failLocationPoint) {

		eqView.onNetworkError();
	}
}
