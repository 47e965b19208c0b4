/*
 * Sends a SOAP request that asks the server to change the equipment on a scheduled booking, and
 * reports the outcome to a BookReservationView. changeEquipment loads the change_equipment XML
 * template, fills its slots from the stored auth ticket and the caller's arguments, sets the SOAP
 * headers, registers this presenter as the listener and sends. The interactor then calls back
 * either onResponseRecieved or onReponseFailed, and each outcome maps to one of three view
 * callbacks.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.BookReservationView;

import java.util.HashMap;

public class ChangeEquipmentPresenterImpl implements
		ChangeEquipmentPresenter, ServiceListener {
	private final ServiceInteractor serviceInteractor;
	private final BookReservationView mBookReservationView;
	/**
	 * Set from the static App.context; it is used to build the RequestInput and to load the raw
	 * XML template.
	 */
	private final Context context;
	private final CSIPreferences csiPrefs;

	public ChangeEquipmentPresenterImpl(ServiceInteractor serviceInteractor,
			BookReservationView mBookReservationView) {
		super();
		this.mBookReservationView = mBookReservationView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void changeEquipment(String schId, String memNo, String eqId) {

		RequestInput requestInf = new RequestInput(context);
		// Read the xml file
		String xml = Util.getXmlResource(R.raw.change_equipment, context);
		// replace the auth ticket
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##",
				csiPrefs.getString("authTicket"));

		// The three ids are inserted exactly as passed; the ##VALUE## slot has already been filled
		// with the auth ticket from preferences.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##SCHEDULEID##", schId);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERID##", memNo);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##EQUIPMENTID##", eqId);

		HashMap<String, String> mheaders = new HashMap<String, String>();
		mheaders.put(
				"SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/ChangeEquipment");
		mheaders.put("Content-Type", "text/xml;charset=UTF-8");
		requestInf.headers = mheaders;
		requestInf.body = xml;
		// The listener is registered before the request is sent, so the reply has a callback to
		// reach.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInf);
	}

	@Override
	public void onResponseRecieved(Object object, ErrorMessage errorMessage,
			int requestId) {
		// Assumes the reply object is a BookReservation; a null reply is reported to the view as a
		// failed request.
		BookReservation bookReservation = (BookReservation) object;
		if (bookReservation == null) {
			mBookReservationView.onNetworkErrorBookReservation();
		} else if (bookReservation.getErrorMsg() != null) {
			mBookReservationView
					.showErrorMessageBookReservation(bookReservation
							.getErrorMsg());
		} else {
			// Reached only when a reply object exists and its error message is null.
			mBookReservationView.onBookReservationSuccess(bookReservation);
		}

	}

	@Override
	public void onReponseFailed(String errorMessage) {
		// A transport failure goes to the same view method as a null reply, so the view cannot
		// tell the two apart.
		mBookReservationView.onNetworkErrorBookReservation();

	}

}
