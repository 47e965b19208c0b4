/*
 * Builds a SOAP request for one contract's image, sends it through the shared service interactor
 * and passes the reply to the contract image view. getContractImage fills a raw XML template with
 * the member ticket, the auth ticket and the given contract GUID, and sets the SOAP headers. It
 * then registers this presenter as the listener and sends the request. The interactor answers
 * through onResponseRecieved or onReponseFailed. An error message reaches the view as text;
 * otherwise the response object is cast to GetContractImage and handed on.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetContractImage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetContractImageView;

import java.util.HashMap;

/**
 * Implementation Class for the Presenter
 *
 */
public class GetContractImagePresenterImpl implements GetContractImagePresenter,
		ServiceListener {

	private final GetContractImageView contractsView;
	private final ServiceInteractor serviceInteractor;
	private final Context context;
	/**
	 * The tickets are read from this preferences object each time a request is built, not once in
	 * the constructor, so tickets stored after construction are still used.
	 */
	private final CSIPreferences csiPrefs;

	public GetContractImagePresenterImpl(ServiceInteractor serviceInteractor,
										 GetContractImageView contractsView) {

		this.contractsView = contractsView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * RequestInput method from ServiceInteractor for APIService & returns the
	 * response
	 */
	@Override
	public void getContractImage(String contractGuid) {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(R.raw.get_contract_image_6, context);
		HashMap<String, String> headers = new HashMap<>();
		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetContractImage");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		// The placeholders are replaced one after another on the same string, and the auth ticket
		// fills ##VALUE##.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##CONTRACTGUID##", contractGuid);

		Log.i("===Req====", "===========Contract List==========");
		requestInput.headers = headers;
		requestInput.body = xml;
		// Registering before sending gives the interactor a listener to call back when the reply
		// arrives.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);
	}

	@Override
	public void onResponseRecieved(Object responeComp, ErrorMessage errorMsg,
								   int requestID) {
		// A non-null error message takes priority, and the response object is then not looked at.
		if (errorMsg != null) {
			this.contractsView
					.showErrorMessageContractImage(errorMsg.getErrorMessage());
		} else {
			// Without an error, the response is expected to be a GetContractImage; any other type
			// fails the cast with a ClassCastException.
			GetContractImage getcontractImage = (GetContractImage) responeComp;
			this.contractsView.onSuccessContractImage(getcontractImage);
		}
	}

	@Override
	public void onReponseFailed(String errorMsg) {
		this.contractsView.onNetworkErrorContractImage();
	}
}
