/*
 * Runs the password-change flow against a SOAP service and forwards each reply to a
 * ChangePasswordView. Every request method follows one pattern: load a raw XML template, fill
 * ##VALUE## with the stored auth ticket and the other slots with arguments, set the SOAP action
 * and content type headers, register this presenter, then call a send method on the interactor.
 * The interactor has a separate send method for each of validate, encrypt, encrypt-new and change,
 * so each reply returns through its own listener callback. The validate and change replies carry
 * an error string, or null on success.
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
import com.fensaro.vanguard.services.ChangePasswordServiceInteractor;
import com.fensaro.vanguard.services.ChangePasswordServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ChangePasswordView;

import java.util.HashMap;

public class ChangePasswordPresenterImpl implements
		ChangePasswordPresenter, ChangePasswordServiceListener {
	
	private final ChangePasswordServiceInteractor serviceInteractor;
	private final ChangePasswordView mChangePasswordView;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public ChangePasswordPresenterImpl(ChangePasswordView mChangePasswordView,
			ChangePasswordServiceInteractor serviceInteractor) {
		super();
		this.mChangePasswordView = mChangePasswordView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
		
	}

	@Override
	public void onResponseRecieved(Object object, ErrorMessage errorMessage,
			int requestId) {
		// The reply is cast to String and passed on whatever the errorMessage argument holds, so a
		// null reply reaches the view as null.
		String result = (String) object;
		mChangePasswordView.onGetPasswordSuccess(result);
	}

	@Override
	public void onReponseFailed(String errorMessage) {
		mChangePasswordView.onNetworkErrorBookReservation();

	}
	
	@Override
	public void getPasswordRules() {
		RequestInput requestInf = new RequestInput(context);
		// Only the auth ticket is filled here; the template has no argument slots.
		String xml = Util.getXmlResource(R.raw.getpasswordrules, context);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		HashMap<String, String> mheaders = new HashMap<String, String>();
		mheaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetPasswordRules");
		mheaders.put("Content-Type", "text/xml;charset=UTF-8");
		Log.i("======Req========", "===========BookReservationPresenterImpl==========");
		requestInf.headers = mheaders;
		requestInf.body = xml;
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParameters(requestInf);

	}
	
	@Override
	public void validatePassword(String password) {
		
		RequestInput requestInf = new RequestInput(context);
		// password must not be null, because replace is called on it before substitution.
		String xml = Util.getXmlResource(R.raw.validatepassword, context);
		// Escapes ampersand first so the entities added for angle brackets are not escaped a
		// second time; "a<&b" becomes "a&lt;&amp;b".
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##PASSWORD##", password.replace("&", "&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		HashMap<String, String> mheaders = new HashMap<String, String>();
		mheaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/ValidatePassword");
		mheaders.put("Content-Type", "text/xml;charset=UTF-8");
		Log.i("======Req========", "===========BookReservationPresenterImpl==========");
		requestInf.headers = mheaders;
		requestInf.body = xml;
		serviceInteractor.addServiceListener(this);
		// sendParametersForValidate routes the reply to onValidateResponseRecieved rather than
		// onResponseRecieved.
		serviceInteractor.sendParametersForValidate(requestInf);
		
	}
	
	@Override
	public void encryptPassword(String password) {
		
		RequestInput requestInf = new RequestInput(context);
		String xml = Util.getXmlResource(R.raw.brandpassword, context);
		// Uses the same escaping as validatePassword, so a password is encoded the same way
		// whichever request carries it.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##PASSWORD##", password.replace("&", "&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		
		HashMap<String, String> mheaders = new HashMap<String, String>();
		mheaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Branding_EncryptString");
		mheaders.put("Content-Type", "text/xml;charset=UTF-8");
		Log.i("======Req========", "===========BookReservationPresenterImpl==========");
		requestInf.headers = mheaders;
		requestInf.body = xml;
		serviceInteractor.addServiceListener(this);
		// This call and encryptNewPassword send the same template and SOAP action. They differ
		// only in the send method, which picks onEncrptReponseSuccess or
		// onEncrptNewReponseSuccess, so the view can tell which of the two passwords came back
		// encrypted.
		serviceInteractor.sendParametersForEncrption(requestInf);
		
	}
	
	@Override
	public void encryptNewPassword(String password) {
		
		RequestInput requestInf = new RequestInput(context);
		String xml = Util.getXmlResource(R.raw.brandpassword, context);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##PASSWORD##", password.replace("&", "&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		
		HashMap<String, String> mheaders = new HashMap<String, String>();
		mheaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Branding_EncryptString");
		mheaders.put("Content-Type", "text/xml;charset=UTF-8");
		Log.i("======Req========", "===========BookReservationPresenterImpl==========");
		requestInf.headers = mheaders;
		requestInf.body = xml;
		serviceInteractor.addServiceListener(this);
		serviceInteractor.sendParametersForNewPassEncrption(requestInf);
		
	}
	
	
	
	
	@Override
	public void onValidateResponseRecieved(Object object,
			ErrorMessage errorMessage, int requestId) {
		// A null reply means the password passed validation. Any non-null string is treated as an
		// error, and only the text before the first '^' is shown: "Too short^3" becomes "Too
		// short", while "^3" becomes an empty message.
		String s=(String) object;
		if(s!=null){
			s=s.split("\\^")[0];
			mChangePasswordView.showErrorMessageBookReservation(s);
		}else{
			mChangePasswordView.onValidatePasswordSuccess();
		}
		
	}

	@Override
	public void changePassword(String password,String newPassword,String userName, String newUserName) {
		
		RequestInput requestInf = new RequestInput(context);// Read the xml file
		String xml = Util.getXmlResource(R.raw.changepassword, context);
		// The reply needs both the app auth ticket and the member ticket saved in preferences; if
		// either key is missing, the value comes from whatever CSIPreferences returns for it.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##",csiPrefs.getString("memberTicket"));
		// Both passwords get the same ampersand-first escaping as the other requests, so both must
		// be non-null.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##PASSWORD##",password.replace("&", "&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;"));
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##NEWPASSWORD##",newPassword.replace("&", "&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;"));
		// The userName argument fills the USERNAME slot and newUserName fills NEWUSERNAME, so
		// callers must pass them in that order; neither is escaped.
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##USERNAME##",userName);
		xml = Util.sanitizedReplaceWithoutEncode(xml, "##NEWUSERNAME##",newUserName);
		
		HashMap<String, String> mheaders = new HashMap<String, String>();
		mheaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_CreateUsernamePasswordEn");
		mheaders.put("Content-Type", "text/xml;charset=UTF-8");
		Log.i("======Req========", "===========BookReservationPresenterImpl==========");
		requestInf.headers = mheaders;
		requestInf.body = xml;
		serviceInteractor.addServiceListener(this);
		// The reply arrives through onChangePasswordSuccess, not onResponseRecieved.
		serviceInteractor.sendParametersForChangePassword(requestInf);
		
	}
	
	@Override
	public void onEncrptReponseSuccess(String password) {
		// The encrypted string is handed to the view unchanged.
		mChangePasswordView.onEncryptPasswordSuccess(password);
	    
	}
	
	@Override
	public void onEncrptNewReponseSuccess(String newPassword) {
		mChangePasswordView.onEncryptNewPasswordSuccess(newPassword);
	}

	@Override
	public void onChangePasswordSuccess(Object object, ErrorMessage err, int req) {
		
		String s=(String) object;
		// Follows the same rule as the validate reply: null means success, and otherwise the text
		// before the first '^' is shown as the error.
		if(s!=null){
			s=s.split("\\^")[0];
			mChangePasswordView.showErrorMessageBookReservation(s);
		}else{
			// The view receives an empty string rather than any server data on success.
			mChangePasswordView.onChangePasswordSuccess("");
		}
		
	}


}
