/*
 * Sends the add-service-and-SS-to-cart SOAP request. addMemberAddServiceAndSSToCart expands the id
 * list al_AddOn_Id into an XML productIds element and fills the other booking placeholders and the
 * stored tickets. It then registers this presenter with its own interactor and sends. A successful
 * reply comes back as a plain string, and failures come through the failure and network-error
 * callbacks; all of these are forwarded to the view.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.MemberAddServiceAndSSToCartServiceInteractor;
import com.fensaro.vanguard.services.MemberAddServiceAndSSToCartServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.MemberAddServiceAndSSToCartView;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberAddServiceAndSSToCartPresenterImpl implements MemberAddServiceAndSSToCartPresenter,
		MemberAddServiceAndSSToCartServiceListener {
	private final MemberAddServiceAndSSToCartView addToView;
	private final CSIPreferences csiPrefs;
	private final Context context;
	private final MemberAddServiceAndSSToCartServiceInteractor serviceInteractor;

	/**
	 * MemberAddServiceAndSSToCartPresenterImpl constructor assigned serviceInteractor
	 * and MemberAddServiceAndSSToCartView
	 *
	 * @param serviceInteractor
	 * @param addedToCartView
	 */
	public MemberAddServiceAndSSToCartPresenterImpl(MemberAddServiceAndSSToCartServiceInteractor serviceInteractor,
			MemberAddServiceAndSSToCartView addedToCartView) {
		this.addToView = addedToCartView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}
	
	/**
	 * Called when the add-to-cart request fails.
	 */
	@Override
	public void onMemberAddServiceAndSSToCartFailed(String reason) {
		// The reason is dropped, so the view only learns that the request failed.
		addToView.onResponseFailedInMemberAddServiceAndSSToCart();
	}

	/**
	 * Call onNetworkError method, if web request failed
	 */
	@Override
	public void onNetworkError(String reason) {
		// Network errors are reported apart from request failures, again without the reason.
		addToView.onNetworkError();
	}

	/**
	 * time fills ##DURATION## and serviceId fills ##SERVICEGUID##. roomId may be null; the other
	 * values are placed as given.
	 */
	@Override
	public void addMemberAddServiceAndSSToCart(ArrayList<String> al_AddOn_Id, String sitId, String serviceId, String roomId,
			String provId, String date, String time) {
		RequestInput request = new RequestInput(context);
		String requestBody = Util.getXmlResource(R.raw.memberaddserviceandsstocart, context);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_AddServiceAndSSToCart");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		/* Substitute Request parameters in work file. */
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##VALUE##",csiPrefs.getString("authTicket"));

		// One apis:int element is built per id. For example, ids "12" and "07" give
		// <apis:productIds><apis:int>12</apis:int><apis:int>7</apis:int></apis:productIds>,
		// because parseInt drops leading zeros. A non-numeric id throws NumberFormatException
		// before anything is sent, and an empty list yields an empty productIds element.
		StringBuffer stringProductId = new StringBuffer();
		stringProductId.append("<apis:productIds>");
		for (int i = 0; i < al_AddOn_Id.size(); i++) {
			stringProductId.append("<apis:int>");
			stringProductId.append(Integer.parseInt(al_AddOn_Id.get(i)));
			stringProductId.append("</apis:int>");
		}
		stringProductId.append("</apis:productIds>");

		// The built fragment replaces the template's empty productIds element including its tags,
		// which is why the fragment carries its own opening and closing tags.
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "<apis:productIds></apis:productIds>",stringProductId.toString());
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SITEID##", sitId);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SERVICEGUID##", serviceId);

		// A null roomId is sent as resource id "0"; any other value, including an empty string, is
		// placed unchanged.
		if (roomId == null) {
			requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##RESOURCEID##", "0");
		} else {
			requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##RESOURCEID##", roomId);
		}
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##PROVIDERID##", provId);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##DATE##", date);
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##DURATION##", time);

		Log.d("CSI", "ADD TO CART Xml is prepared");

		request.headers = headers;
		request.body = requestBody;
		// The presenter registers as listener before the request goes out, so the reply reaches
		// the callbacks in this class.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendMemberAddServiceAndSSToCartRequest(request);
	}

	/**
	 * Forwards a successful response to the view.
	 */
	@Override
	public void onMemberAddServiceAndSSToCartSuccess(String response) {
		// Success is forwarded as the raw response string, with no error check here.
		addToView.onMemberAddServiceAndSSToCartSuccess(response);
	}
}
