/*
 * Builds a SOAP request asking for the total available series sales for one service and site,
 * sends it through the shared service interactor, and routes the reply to the view. Each call
 * reads the stored member and auth tickets at that moment and fills the raw XML template with
 * them. It then registers this presenter as the interactor's listener and sends the request. The
 * interactor answers later through the listener callbacks below.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetTotalAvailableSeriesSales;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetTotalAvailableSeriesSalesView;

import java.util.HashMap;

public class GetTotalAvailableSeriesSalesPresenterImpl implements GetSeriesSalesCountPresenter, ServiceListener{
	private final GetTotalAvailableSeriesSalesView mSeriesCountView;
	private final ServiceInteractor serviceInteractor;
	private final CSIPreferences csiPrefs;
	private final Context context;
	
	/**
	 * Initialize View 
	 * @param mGetTotalAvailableSeriesSalesView View
	 */
	public GetTotalAvailableSeriesSalesPresenterImpl(
			GetTotalAvailableSeriesSalesView mGetTotalAvailableSeriesSalesView,
			ServiceInteractor serviceInteractor) {
		this.mSeriesCountView = mGetTotalAvailableSeriesSalesView;
		// The context comes from the application-wide App.context rather than from the view, and
		// it also backs the preferences store that holds the tickets.
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * Creating Request XML for Series sale count Api &
	 * Call webApi via serviceInteractor class
	 */
	@Override
	public void getGetSeriesSalesCountPresenter(String serviceGuid, String siteId) {
		RequestInput request = new RequestInput(context);
		String requestBody = Util.getXmlResource(R.raw.gettotalavailableseriessales, context);
		// Tickets are read from preferences on every call, so a request carries whatever tickets
		// are stored when it is built; ##VALUE## takes the auth ticket.
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##VALUE##", csiPrefs.getString("authTicket"));
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SERVICEGUID##", serviceGuid);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SITEID##", siteId);

		HashMap<String, String> headers = new HashMap<String, String>();
		// The SOAPAction header selects the remote operation, and the Content-Type marks the body
		// as UTF-8 XML.
		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_GetTotalAvailableSeriesSales");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		Log.i("======Req========", "===========GetTotalAvailableSeriesSalesPresenterImpl==========");

		request.headers = headers;
		request.body = requestBody;
		// Registration comes before sending, so this presenter is already the listener when the
		// reply is dispatched.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(request);
	}

	@Override
	public void onResponseRecieved(Object responseValue, ErrorMessage errorMsg, int TaskId) {
		// The reply is cast to GetTotalAvailableSeriesSales, so the interactor must deliver that
		// type. Success or failure is decided only by the response's own error message, not by the
		// errorMsg argument, and the message is passed on whole.
		GetTotalAvailableSeriesSales response = (GetTotalAvailableSeriesSales) responseValue;

		if (response.getErrorMsg() != null) {
			mSeriesCountView.showErrorMessageGetServiceSetup(response.getErrorMsg());

		} else {
			mSeriesCountView.onGetServiceSetupSuccess(response);
		}
	}

	/**
	 * Notify the view of a network error if the web request failed
	 */
	@Override
	public void onReponseFailed(String reason) {
		// A transport failure carries a reason string, but the view is only told that a network
		// error happened.
		mSeriesCountView.onNetworkErrorGetServiceSetup();
	}
}
