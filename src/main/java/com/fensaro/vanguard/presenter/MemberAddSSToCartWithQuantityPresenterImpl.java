/*
 * Sends the add-to-cart-with-quantity SOAP request for a site and passes the returned list to a
 * view that takes invoice numbers. getProductQuantities fills the template with both stored
 * tickets, the site ids and a product-quantity fragment built by the caller. It then registers
 * this presenter with the service interactor and sends; the reply arrives as a list in
 * onResponseRecieved.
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
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberAddSSToCartWithQuantityPresenterImpl implements MemberAddSSToCartWithQuantityPresenter, ServiceListener{

	private final GetInvoiceNumberBySiteView invoiceView;
	private final CSIPreferences csiPrefs;
	private final Context context;
	private final ServiceInteractor serviceInteractor;

	public MemberAddSSToCartWithQuantityPresenterImpl(
			ServiceInteractor serviceInteractor,GetInvoiceNumberBySiteView invoiceView) {
		this.invoiceView = invoiceView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}
	
	@Override
	public void getProductQuantities(String siteIds,String productQuantities) {

		RequestInput reqInput1 = new RequestInput(context);
		HashMap<String, String> headers = new HashMap<String, String>();

		String requestBody1 = Util.getXmlResource(R.raw.member_add_ss_to_cart_with_quantity, context);

		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_AddSSToCartWithQuantity");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		/* Substitute Request parameters in work file. */
		requestBody1 = Util.sanitizedReplaceWithoutEncode(requestBody1, "##MEMBERTICKET##",
				csiPrefs.getString("memberTicket"));
		requestBody1 = Util.sanitizedReplaceWithoutEncode(requestBody1, "##VALUE##",
				csiPrefs.getString("authTicket"));
		requestBody1 = Util.sanitizedReplaceWithoutEncode(requestBody1, "##SITEID##", siteIds);
		// The caller's productQuantities string replaces the whole empty productQuantities
		// element, tags included. The string must therefore carry its own element markup if the
		// element is to stay in the body.
		requestBody1 = Util.sanitizedReplaceWithoutEncode(requestBody1, "<apis:productQuantities></apis:productQuantities>", productQuantities);
		
		Log.i("======Req========", "===========GET_INVOICENUMBER_BY_SITE_API==========");

		reqInput1.headers = headers;
		reqInput1.body = requestBody1;

		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(reqInput1);
	}

	@Override
	public void onResponseRecieved(Object responseValue, ErrorMessage errorMsg, int TaskId) {
		// The reply is treated as a raw ArrayList. An empty list is reported through
		// showErrorMessage with an empty text, and any non-empty list goes to onSuccess as it is.
		ArrayList invoiceNo = (ArrayList) responseValue;
		if (invoiceNo.size() == 0) {
			invoiceView.showErrorMessage("");
		} else {
			Log.i("======Res========", "===========GET_INVOICENUMBER_BY_SITE_API==========" + invoiceNo);
			invoiceView.onSuccess(invoiceNo);
		}
	}

	@Override
	public void onReponseFailed(String reason) {
		// A transport failure goes to the view's network-error callback without the reason.
		invoiceView.onNetworkError();
	}
}
