/*
 * Fetches the logged-in member's balance info and passes either the info or an error text to the
 * balance view. getMemberBalanceInfo fills the template with the member and auth tickets, sets the
 * headers, registers and sends. The reply carries its own error string, which onResponseRecieved
 * checks instead of the ErrorMessage parameter. A non-empty error shows the text before the first
 * '^', no error passes the object on, and a null object is reported as a network error.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetMemberBalanceInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetMemberBalanceInfoView;

import java.util.HashMap;

/**
 * Impl class for GetMemberBalanceInfo presenter
 * 
 *
 */
public class GetMemberBalanceInfoPresenterImpl implements
		GetMemberBalanceInfoPresenter, ServiceListener {

	private final ServiceInteractor serviceInteractor;
	private final GetMemberBalanceInfoView balanceInfoView;
	private final Context context ;
	private final CSIPreferences csiPrefs;

    public GetMemberBalanceInfoPresenterImpl(
			ServiceInteractor serviceInteractor,
			GetMemberBalanceInfoView balanceInfoView) {
		context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.balanceInfoView = balanceInfoView;
		csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * RequestInput method from ServiceInteractor for APIService & returns the
	 * response
	 */
	@Override
	public void getMemberBalanceInfo() {
		RequestInput requestInput = new RequestInput(this.context);
		String xml = Util.getXmlResource(R.raw.get_member_balance_info_6, context);
		HashMap<String, String> headers = new HashMap<>();
		headers.put(
				"SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/Member_GetMemberBalanceInfo");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		// The member ticket and the auth ticket are the only values substituted; the request takes
		// no argument.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));

		Log.d("CSI", "MemberBalanceInfo :");
		requestInput.headers = headers;
		requestInput.body = xml;
		// The listener must be registered before sendParameters so the reply reaches
		// onResponseRecieved.
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);
	}

	@Override
	public void onResponseRecieved(Object responeComp, ErrorMessage errorMsg,
			int requestID) {

		// A null response passes this cast, and it is handled by the else branch below.
		GetMemberBalanceInfo memberBalanceInfo = (GetMemberBalanceInfo) responeComp;
		// A null response is reported to the view as a failed request.
		if (memberBalanceInfo != null) {
			// An error counts only when the string is non-null and non-empty; an empty string
			// falls through to the success branch.
			if (memberBalanceInfo.getErrorMsg() != null && memberBalanceInfo.getErrorMsg().length() > 0) {
				// the message text is the part before the first '^'
				String[] getErrorMsg = memberBalanceInfo.getErrorMsg().split("\\^");
				// For example, "Balance unavailable^7" splits into ["Balance unavailable", "7"],
				// and the view shows "Balance unavailable".
				String errorMsgstr = getErrorMsg[0];
			this.balanceInfoView.showBIErrorMessage(errorMsgstr);
			} else {
			this.balanceInfoView.getMemberBalanceInfo(memberBalanceInfo);
			}
		} else {
			this.balanceInfoView.onNetworkError();
		}
	}

	@Override
	public void onReponseFailed(String errorMsg) {
		// A transport failure and a null response lead to the same view call.
		this.balanceInfoView.onNetworkError();
	}
}
