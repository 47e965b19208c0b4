/*
 * Builds SOAP requests that validate chosen members against a program schedule or clear the
 * member's cart, sends them through the injected interactor, and routes each reply to
 * ProgramValidView. Each request method fills an XML template from raw resources by replacing
 * ##…## placeholders with caller values and with tickets from CSIPreferences. It then registers
 * this object as the interactor's listener and starts the call. The interactor later calls one of
 * the listener methods here, and each picks the view method to run.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.ProgramValidations;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ValidateMembersForProgramInteractor;
import com.fensaro.vanguard.services.ValidateMembersForProgramServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ProgramValidView;

import java.util.HashMap;

/**
 * Acts both as the presenter the view calls and as the listener the interactor calls, so one
 * instance carries a request out and its reply back.
 */
public class ValidateMembersForProgramPresenterImpl implements
		ValidateMembersForProgramPresenter,
		ValidateMembersForProgramServiceListener {

	private final ValidateMembersForProgramInteractor serviceInteractor;
	private final ProgramValidView programValidView;
	private final Context context;
	/**
	 * Tickets are read through this object on each request, so the values sent are the ones stored
	 * at call time.
	 */
	private final CSIPreferences csiPrefs;

	/**
	 * Constructor of class ValidateMembersForProgramPresenterImpl.
	 * 
	 * @param programValidView
	 * @param serviceInteractor
	 */
	public ValidateMembersForProgramPresenterImpl(
			ProgramValidView programValidView,
			ValidateMembersForProgramInteractor serviceInteractor) {
		super();
		this.programValidView = programValidView;
		context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void getValidateMembersForProgramPresenter(
			String strScheduleGUID,
			String strReformateChosenMembers,
			boolean checkWaitListInBrwserSettings) {
		RequestInput mInput = new RequestInput(this.context);
		String mRequest;
		mRequest = Util.getXmlResource(
				R.raw.validate_members_for_program_6, context);
		HashMap<String, String> headers = new HashMap<String, String>();
		 headers.put("SOAPAction",
		 "http://www.csisoftwareusa.com/ApiService/ValidateMembersForProgram");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		// ##VALUE## takes the stored auth ticket. The other placeholders take the schedule id, the
		// chosen-members string as given, and the waitlist flag as the text "true" or "false".
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest,
				 "##VALUE##",
				 csiPrefs.getString("authTicket"));
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest,
				 "##SCHEDULEUNIQUEID##", strScheduleGUID);
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest,
				 "##INT##", strReformateChosenMembers);
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest,
				"##ENROLLINWAITLIST##",  String.valueOf(checkWaitListInBrwserSettings));
		mInput.headers = headers;
		mInput.body = mRequest;
		Log.d("PROGRAM_MODULE", "VALID PROGRAM PRESENTER " + strScheduleGUID);
		// Registers this presenter before the request starts, so the interactor has a listener to
		// report the reply to.
		this.serviceInteractor
				.addValidProgInteractorServiceListener(ValidateMembersForProgramPresenterImpl.this);
		this.serviceInteractor.addValidProgInteractor(mInput);
	}
	
	/**
	 * Clears the member's cart.
	 */
	@Override
	public void clearCartPrograms() {
		RequestInput mInput = new RequestInput(this.context);
		String mRequest;
		mRequest = Util.getXmlResource(R.raw.clearcart, context);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("SOAPAction",
				 "http://www.csisoftwareusa.com/ApiService/Member_ClearCart");
		headers.put("Content-Type", "text/xml;charset=UTF-8");
		// Unlike validation, clearing the cart sends the member ticket as well as the auth ticket.
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest,
				 "##MEMBERTICKET##",
				 csiPrefs.getString("memberTicket"));
		mRequest = Util.sanitizedReplaceWithoutEncode(mRequest,
				 "##VALUE##",
				 csiPrefs.getString("authTicket"));
		Log.d("PROGRAM_MODULE", "CLEAR CART PRESENTER");

		mInput.headers = headers;
		mInput.body = mRequest;
		this.serviceInteractor
				.addValidProgInteractorServiceListener(ValidateMembersForProgramPresenterImpl.this);
		this.serviceInteractor
				.clearProgCartEnrollInfoRequest(mInput);

	}

	@Override
	public void validateMembersForProgram(
			ProgramValidations programValidation) {
		// Only the text before the first ^ is shown, so "Program full^123" shows "Program full"
		// and a message without ^ is shown whole. A Denied error ends here without a success
		// callback.
		if (programValidation.getErrorMessage().length() > 0
				&& programValidation.getErrorType().equals("Denied")) {

			String strResErrArr[] = programValidation.getErrorMessage()
					.split("\\^");
			String displayErrMsg = strResErrArr[0];
			programValidView.showProgramErrorMessage(displayErrMsg);
		} else if (programValidation.getErrorMessage().length() > 0
				&& programValidation.getErrorType().equals("NeedAuthorization")) {
			String strResErrArr[] = programValidation.getErrorMessage().split(
					"\\^");
			String displayErrMsg = strResErrArr[0];
			programValidView.showProgramMessage(displayErrMsg);
			programValidView.onProgramValidSuccess(programValidation);
		} else {
			// then success
			programValidView.onProgramValidSuccess(programValidation);
		}

	}

	/**
	 * Reports a failed service call to the view with no message, whereas
	 * validateMembersForProgramFailed passes its text to showProgramMessage.
	 */
	@Override
	public void onReponseFailValidMemForProgService() {
		programValidView.onProgramResponseFailed();

	}

	@Override
	public void validateMembersForProgramFailed(String erroMsg) {
		programValidView.showProgramMessage(erroMsg);

	}

	/**
	 * Reply to clearCartPrograms; the response text is passed to the view unchanged.
	 */
	@Override
	public void onClearProgCartEnrollInfoSuccess(String msg) {
		programValidView.onClearProgramCartSuccess(msg);
		
	}

}
