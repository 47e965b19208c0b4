/*
 * Builds a request that asks the server to e-mail an AR invoice and reports the outcome to an
 * invoice view. getEmailStatus fills a raw XML template with the member ticket, auth ticket,
 * invoice number and transaction id. It then registers this presenter as listener and sends the
 * request. The reply comes back through onResponseRecieved, or through onReponseFailed when the
 * call fails.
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
 * Presenter that asks the server to e-mail an AR invoice to the member.
 *
 */

public class EmailArInvoicePresenterImpl implements EmailArInvoicePresenter, ServiceListener {

	private final ServiceInteractor serviceInteractor;
	private final GetInvoiceNumberBySiteView invoiceView;
	private final Context context;
	private final CSIPreferences csiPrefs;


	/**
	 * Initialising the ServiceInteractor objects
	 */
	public EmailArInvoicePresenterImpl(ServiceInteractor serviceInteractor, GetInvoiceNumberBySiteView invoiceView) {

		this.invoiceView = invoiceView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}


	/**
	 * Invokes the service for e-mailing the invoice
	 */
	@Override
	public void getEmailStatus(String invoiceNumber, String transId) {

		RequestInput requestInput = new RequestInput(context);
		final String xmlBuffer = Util.getXmlResource(R.raw.email_ar_invoice_6, context);

		HashMap<String, String> headers = new HashMap<>();

		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/Member_EmailArInvoice");

		headers.put("Content-Type", "text/xml;charset=UTF-8");

		// The four placeholders are filled one after another, each step working on the previous
		// result; the header map is built before this but only attached to requestInput
		// afterwards.
		String realTicket = Util.sanitizedReplaceWithoutEncode(xmlBuffer, "##MEMBERTICKET##",
				csiPrefs.getString("memberTicket"));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##VALUE##",
				csiPrefs.getString("authTicket"));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##INVOICENUMBER##",
				invoiceNumber);

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##TRANSID##",
				transId);

		requestInput.headers = headers;
		requestInput.body = realTicket;

		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);

	}

	/**
	 * Passes the result list to the view, or an empty error when it has no entries.
	 */
	@Override
	public void onResponseRecieved(Object invoiceReservation, ErrorMessage errorMessage, int status) {

		// The response must be an ArrayList and must not be null, since size() is called on it; an
		// empty list leads to showErrorMessage with an empty string, and the errorMessage argument
		// is not used.
		ArrayList invoiceRes = (ArrayList) invoiceReservation;
		if (invoiceRes.size() == 0) {
			invoiceView.showErrorMessage("");
		} else {
			invoiceView.onSuccess(invoiceRes);
		}

	}



	/**
	 * Error handling
	 */
	@Override
	public void onReponseFailed(String failLocationPoint) {

		// failLocationPoint is not passed on, so the view only learns that the call failed.
		invoiceView.onNetworkError();
	}
}
