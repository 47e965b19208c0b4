/*
 * Fetches the member's contract list over SOAP and passes it to the contract list view.
 * getContractsList fills the list template with the member and auth tickets, sets the SOAPAction
 * and content-type headers, registers itself on the interactor and sends. Results come back
 * through the two ServiceListener callbacks. An ErrorMessage takes priority over any response
 * object, and a transport failure goes to the view's network-error method.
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
import com.fensaro.vanguard.ui.viewlisteners.ContractListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementation Class for the Presenter
 *
 */
public class GetContractsPresenterImpl implements GetContractsListPresenter,
		ServiceListener {

	private final ContractListView contractsView;
	private final ServiceInteractor serviceInteractor;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public GetContractsPresenterImpl(ServiceInteractor serviceInteractor,
									 ContractListView contractsView) {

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
	public void getContractsList() {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(R.raw.get_contracts_list_6, context);
		HashMap<String, String> headers = new HashMap<>();
		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/Member_GetAddendumList");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		// Only the two tickets are substituted; this request takes no per-call argument.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));

		Log.i("===Req====", "===========Contract List==========");
		requestInput.headers = headers;
		requestInput.body = xml;
		// Registration must come before sendParameters so that the callbacks below reach this
		// presenter.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);
	}

	@Override
	public void onResponseRecieved(Object responeComp, ErrorMessage errorMsg,
								   int requestID) {
		// When an error message is present, the view shows its text and the response object is
		// ignored.
		if (errorMsg != null) {
			this.contractsView
					.showErrorMessageContractList(errorMsg.getErrorMessage());
		} else {
			// The raw ArrayList is passed on as it is; its element type is whatever the
			// interactor's parser produced.
			ArrayList contractList = (ArrayList) responeComp;
			this.contractsView.onSuccessContractList(contractList);
		}
	}

	@Override
	public void onReponseFailed(String errorMsg) {
		// The failure text is not forwarded; the view only gets the network-error signal.
		this.contractsView.onNetworkErrorContractList();
	}
}
