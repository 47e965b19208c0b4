/*
 * Requests the invoice numbers of a site and hands the list to the invoice view. getInvoiceNumber
 * fills the template with the auth ticket and the site id, sets the SOAP headers, registers itself
 * and sends through the shared interactor. The reply is judged by its size alone. An empty list
 * becomes an error call with an empty message, and a non-empty list becomes a success call.
 * Transport failures reach onNetworkError.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementation Class for this Presenter
 * 
 *
 */
public class GetInvoiceNumberBySitePresenterImpl implements
		GetInvoiceNumberBySitePresenter, ServiceListener {

	private final GetInvoiceNumberBySiteView invoiceView;
	private final ServiceInteractor serviceInteractor;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public GetInvoiceNumberBySitePresenterImpl(
			ServiceInteractor serviceInteractor,
			GetInvoiceNumberBySiteView invoiceView) {
		this.invoiceView = invoiceView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * RequestInput method from ServiceInteractor for AP
	 * ServiceMethod&returns the response
	 */
	@Override
	public void getInvoiceNumber(String siteId) {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(R.raw.getinvoicenumberbysite,
				this.context);
		HashMap<String, String> headers = new HashMap<>();
		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetInvoiceNumberBySite");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		// Only the auth ticket and the site id are substituted; no member ticket is added to this
		// request.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", siteId);
		requestInput.headers = headers;
		requestInput.body = xml;
		// Registering before sending lets the interactor deliver the reply to this presenter.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);
	}

	@Override
	public void onResponseRecieved(Object responeComp, ErrorMessage errorMsg,
			int requestID) {

		// The outcome here is decided by the list alone; the ErrorMessage parameter is not read.
		ArrayList invoiceArray = (ArrayList) responeComp;
		// Zero entries call showErrorMessage with an empty string, so the view receives no text to
		// display. With three invoices, onSuccess receives all three.
		if (invoiceArray.size() == 0) {
			this.invoiceView.showErrorMessage("");
		} else {
			this.invoiceView.onSuccess(invoiceArray);
		}

	}

	@Override
	public void onReponseFailed(String errorMsg) {
		// The failure text is dropped, and the view only gets the network-error signal.
		this.invoiceView.onNetworkError();
	}
}
