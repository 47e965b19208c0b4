/*
 * Empties the member's shopping cart on the server and tells a ClearCartView how it went.
 * clearCart takes no arguments: it fills the template with the member ticket and auth ticket from
 * preferences, sets the SOAP headers and sends with this presenter as listener. The interactor
 * then calls onClearCartSuccess with the reply string or onReponseFailed.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ClearCartServiceInteractor;
import com.fensaro.vanguard.services.ClearCartServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ClearCartView;

import java.util.HashMap;

public class ClearCartPresenterImpl implements ClearCartPresenter,
		ClearCartServiceListener {

	private final ClearCartServiceInteractor serviceInteractor;
	private final ClearCartView mClearCartView;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public ClearCartPresenterImpl(ClearCartServiceInteractor serviceInteractor,
			ClearCartView mClearCartView) {
		super();
		this.mClearCartView = mClearCartView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void onReponseFailed(String errorMessage) {
		// Any failure reported by the interactor is shown as a network error, and the message text
		// is dropped.
		mClearCartView.onNetworkError();
	}

	@Override
	public void clearCart() {
		RequestInput requestInf = new RequestInput(context);
		String xml = Util.getXmlResource(R.raw.clearcart, context);
		HashMap<String, String> mheaders = new HashMap<String, String>();
		mheaders.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/Member_ClearCart");
		mheaders.put("Content-Type", "text/xml;charset=UTF-8");
		// Both tickets come from preferences, so the cart that gets cleared belongs to whichever
		// member is stored there.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##",
				csiPrefs.getString("memberTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##",
				csiPrefs.getString("authTicket"));
		Log.i("CLASSES_MODULE", "CLEAR CART PRESENTER");
		requestInf.headers = mheaders;
		requestInf.body = xml;
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendClearToCartRequest(requestInf);
	}

	@Override
	public void onClearCartSuccess(String response) {
		// The raw reply string is passed on without any check for an error message.
		mClearCartView.onClearCartSuccess(response);

	}
}
