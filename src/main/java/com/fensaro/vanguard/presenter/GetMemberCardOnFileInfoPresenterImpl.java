/*
 * Retrieves a member's cards on file and hands the result to the card view.
 * getCreditCardDetailsPresenter fills the template with the auth ticket, the member id and the
 * guest flag, then registers on and sends through an interactor dedicated to this call. The
 * callbacks carry no error message. One delivers the parsed GetMemberCardOnFileInfo and the other
 * signals failure, and each is forwarded unchanged to one view method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GetMemberCardOnFileInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GetMemberCardOnFileInfoInteractor;
import com.fensaro.vanguard.services.GetMemberCardOnFileInfoServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetMemberCardOnFileInfoView;

import java.util.HashMap;

/**
 * Implementation Class for the Presenter To Get the Credit Card Details
 * 
 *
 */
public class GetMemberCardOnFileInfoPresenterImpl implements
		GetMemberCardOnFileInfoPresenter,
		GetMemberCardOnFileInfoServiceListener {

	private final GetMemberCardOnFileInfoView memberCardOnFileInfoView;
	private final GetMemberCardOnFileInfoInteractor serviceInteractor;
	private final Context context;
	private final CSIPreferences csiPrefs;

	/**
	 * The parameters come in the order view, then interactor, which is the reverse of the other
	 * presenters shown here; callers must follow this order.
	 */
	public GetMemberCardOnFileInfoPresenterImpl(
			GetMemberCardOnFileInfoView memberCardOnFileInfoView,
			GetMemberCardOnFileInfoInteractor serviceInteractor) {
		this.memberCardOnFileInfoView = memberCardOnFileInfoView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * RequestInput method from ServiceInteractor for APIService & returns the
	 * response
	 */
	@Override
	public void getCreditCardDetailsPresenter(String memberId, String guestBit) {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(R.raw.getmembercardonfileinfo,
				context);
		HashMap<String, String> headers = new HashMap<>();
		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetMemberCardOnFileInfo");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERID##", memberId);
		// guestBit is inserted as the given text, with no conversion here.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##GUEST##", guestBit);

		Log.i("=====Req====", "==GetCardsOnFilePresenterImpl==");
		requestInput.headers = headers;
		requestInput.body = xml;
		// The listener is registered before the request is sent, using this interactor's own
		// method names.
		serviceInteractor.addMemberCardOnFileInfoServiceListener(this);
		serviceInteractor.sendMemberCardOnFileInfoInteractor(requestInput);
	}

	@Override
	public void onReponseFailedService() {
		// The failure callback takes no arguments, so there is no text to forward.
		this.memberCardOnFileInfoView.onNetworkError();
	}

	@Override
	public void allMemberCardOnFileInfoService(
			GetMemberCardOnFileInfo mGetMemberCardOnFileInfo) {
		// The result is passed on as received, with no null or error check in this presenter.
		this.memberCardOnFileInfoView
				.onMemberCardOnFileInfoSuccess(mGetMemberCardOnFileInfo);

	}
}
