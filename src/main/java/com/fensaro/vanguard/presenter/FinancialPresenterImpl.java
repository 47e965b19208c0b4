/*
 * Builds SOAP requests that load and save a member's billing details and fetch statement
 * addresses, and reports the replies to one financial view. Each request starts from a raw XML
 * template whose placeholders are filled with tickets and member data from preferences, and gets a
 * SOAPAction and content-type header. The presenter registers itself as listener and sends through
 * the interactor method that fits the call: plain, save or statement. Each reply handler checks
 * the error text on the payload. If that text is set, only the part before the first caret goes to
 * the view; otherwise the payload goes to the matching success method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;
import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.EditFinancialServiceInteractor;
import com.fensaro.vanguard.services.EditFinancialServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.EditFinancialView;

import java.util.HashMap;

/**
 * Presenter that loads and saves the member's billing details and fetches
 * statement info from the server.
 *
 */
public class FinancialPresenterImpl implements FinancialPresenter, EditFinancialServiceListener {

	/**
	 * One view serves all three calls; load, save and statement replies each have their own
	 * success method but share one error method.
	 */
	private final EditFinancialView mEditFinancialView;
	private final Context context;
	private final EditFinancialServiceInteractor serviceInteractor;

	private final CSIPreferences csiPrefs;


	/**
	 * Initialising the ServiceInteractor objects
	 */
	public FinancialPresenterImpl(EditFinancialView editMembersView,
			EditFinancialServiceInteractor editServiceInteractor) {

		this.mEditFinancialView = editMembersView;
		this.context = App.context;
		this.serviceInteractor = editServiceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}



	/**
	 * Fills the billing fields into the request and invokes the service for the save call
	 */
	@Override
	public void saveMemberInfo(BillingInfo billingInfo) {

		RequestInput requestInput = new RequestInput(context);
		// The template is filled in a fixed order: member ticket, auth ticket, member id, then
		// each billing field and finally the two flags.
		String bdy = Util.getXmlResource(R.raw.savememberinfo, context);
		String realTicket = Util.sanitizedReplaceWithoutEncode(bdy, "##MEMBERTICKET##",
				csiPrefs.getString("memberTicket"));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##VALUE##",
				csiPrefs.getString("authTicket"));

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/Member_SaveMemberBillingInfo");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		// The member id comes from preferences under memId, not from billingInfo.
		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##MEMBERID##",
				csiPrefs.getString("memId"));

		// Each billing field falls back to an empty string when null, so its placeholder is filled
		// either way; for example, a card-only save with getBankName() returning null sends an
		// empty bank name.
		if (billingInfo.getCreditCardNumber() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CCNUMBER##",
					billingInfo.getCreditCardNumber());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CCNUMBER##",
					"");
		}
		if (billingInfo.getCardHolderName() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CARDHOLDERNAME##",
					billingInfo.getCardHolderName());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CARDHOLDERNAME##",
					"");
		}
		if (billingInfo.getExpirationDate() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##EXPIRY##",
					billingInfo.getExpirationDate());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##EXPIRY##",
					"");
		}
		if (billingInfo.getZip() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##POSTALCODE##",
					billingInfo.getZip());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##POSTALCODE##",
					"");
		}
		if (billingInfo.getBillingAddress() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##ADDRESS##",
					billingInfo.getBillingAddress());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##ADDRESS##",
					"");
		}



		if (billingInfo.getToken() != null) {


			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CCTOKEN##",
					billingInfo.getToken());


		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CCTOKEN##",
					"");

		}
		if (billingInfo.getCreditCardType() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CARDTYPE##",
					billingInfo.getCreditCardType());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CARDTYPE##",
					"");
		}
		if (billingInfo.getAccountNumber() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##ACCOUNTNUMBER##",
					billingInfo.getAccountNumber());

		}else{

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##ACCOUNTNUMBER##",
					"");
		}
		if (billingInfo.getBankName() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##BANKNAME##",
					billingInfo.getBankName());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##BANKNAME##",
					"");
		}
		if (billingInfo.getAba() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##ABA##",
					billingInfo.getAba());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##ABA##",
					"");
		}
		if (billingInfo.getNameOnAccount() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##NAME##",
					billingInfo.getNameOnAccount());

		}else{
			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##NAME##",
					"");
		}

		// Unlike the other fields, ##DRAFTBY## gets no empty-string fallback here, so a null
		// draft-by value leaves that placeholder as it is.
		if (billingInfo.getDraftBy() != null) {

			realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##DRAFTBY##",
					billingInfo.getDraftBy());

		}

		// The two flags are always filled, as the text "true" or "false" produced by
		// String.valueOf.
		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##CHARGE_LATE_FEE##",
					String.valueOf(billingInfo.isChargeLateFee()));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##SEND_OVERDUE_LETTER##",
					String.valueOf(billingInfo.isSendOverdueLetter()));


		requestInput.headers = headers;
		requestInput.body = realTicket;

		// Only a fixed marker is logged; the body itself holds card and bank fields and is not
		// written to the log.
		Log.d("CSI", "body prepared");

		serviceInteractor.addServiceListener(this);
		// The save variant of the send call is used here, while getMemberInfo uses sendParameters
		// and getStatementInfo uses sendParametersForStatement.
		serviceInteractor.sendParametersForSave(requestInput);

	}

	/**
	 * Invokes the service for getting the billing info
	 */
	@Override
	public void getMemberInfo() {

		RequestInput requestInput = new RequestInput(context);
		String bdy = Util.getXmlResource(R.raw.getbillinginfo, context);

		// Uses the same two tickets as the save call, with no billing fields.
		String realTicket = Util.sanitizedReplaceWithoutEncode(bdy,
				"##MEMBERTICKET##", csiPrefs.getString("memberTicket"));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket,
				"##VALUE##", csiPrefs.getString("authTicket"));

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/Member_GetMemberBillingInfo");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		requestInput.headers = headers;
		requestInput.body = realTicket;

		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInput);

	}

	/**
	 * Shows the first part of the server error, or passes the billing info to the view.
	 */
	@Override
	public void onResponseRecieved(Object bookReservation,
			ErrorMessage errorMessage, int status) {

		// The payload is cast to BillingInfo, so the interactor must deliver one; the errorMessage
		// argument and status are not used, only the error text carried on the payload.
		BillingInfo bookRes = (BillingInfo) bookReservation;
		if(bookRes.getErrorMessage()!=null){
			// split takes a regex, so the caret is escaped; for "Card declined^1042" the view gets
			// "Card declined", and text that starts with a caret yields an empty first element.
			String[] errorMsg = bookRes.getErrorMessage().split("\\^");
			String msg = errorMsg[0];
			mEditFinancialView.showErrorMessageBookReservation(msg);
		}else{
			mEditFinancialView.onEditMemberSuccess(bookRes);
		}

	}

	/**
	 * Error handling
	 */
	@Override
	public void onReponseFailed(String failLocationPoint) {

		mEditFinancialView.onNetworkErrorBookReservation();
	}



	/**
	 * Shows the first part of the server error, or notifies the view that the save succeeded.
	 */
	@Override
	public void onSaveMemberResponseRecieved(Object bookReservation,
			ErrorMessage errorMessage, int status) {
		// Follows the same error rule as onResponseRecieved; without an error, the save is
		// reported to the view with no payload.
		BillingInfo bookRes = (BillingInfo) bookReservation;
		if(bookRes.getErrorMessage()!=null){
			String[] errorMsg = bookRes.getErrorMessage().split("\\^");
			String msg = errorMsg[0];
			mEditFinancialView.showErrorMessageBookReservation(msg);
		}else{
			mEditFinancialView.onSaveMemberSuccess();
		}


	}

	/**
	 * Invokes the service for getting the member's statement addresses
	 */
	@Override
	public void getStatementInfo() {

		RequestInput requestInput = new RequestInput(context);
		String bdy = Util.getXmlResource(R.raw.getstatementinfo, context);

		// The statement request uses the member number stored as memNo instead of the member
		// ticket.
		String realTicket = Util.sanitizedReplaceWithoutEncode(bdy, "##MEMBERNUMBER##",
				csiPrefs.getString("memNo"));

		realTicket = Util.sanitizedReplaceWithoutEncode(realTicket, "##VALUE##",
				csiPrefs.getString("authTicket"));

		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("SOAPAction",
				"http://www.csisoftwareusa.com/ApiService/GetMemberAddressesByAccount");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		requestInput.headers = headers;
		requestInput.body = realTicket;

		serviceInteractor.addServiceListener(this);
		// Statement requests go through their own send method, and the reply arrives already typed
		// as StatementInfo, so onStatementResponseRecieved needs no cast.
		serviceInteractor.sendParametersForStatement(requestInput);


	}

	/**
	 * Shows the first part of the server error, or passes the statement info to the view.
	 */
	@Override
	public void onStatementResponseRecieved(StatementInfo bookReservation,
			ErrorMessage errorMessage, int status) {

		StatementInfo bookRes = bookReservation;
		// The error text is handled as in the other two reply handlers, with only the part before
		// the first caret shown.
		if(bookRes.getErrorMessage()!=null){
			String[] errorMsg = bookRes.getErrorMessage().split("\\^");
			String msg = errorMsg[0];
			mEditFinancialView.showErrorMessageBookReservation(msg);

		}else {
			mEditFinancialView.onStatementSuccess(bookRes);
		}


	}
}
