package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.ContractsListInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberMessageModel;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettings;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.LoginPresenter;
import com.fensaro.vanguard.presenter.LoginPresenterImpl;
import com.fensaro.vanguard.services.LoginServiceInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.LoginView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.ArrayList;
import java.util.Map;

/**
 * Member login. A successful login stores the member, home site and online settings in
 * preferences and goes to the reservations (home) screen, or back to the booking screen that
 * sent the guest here. Callers registered in App.activities are finished when the "finish" extra
 * is given.
 */
public class LoginActivity extends Activity implements LoginView, View.OnClickListener,
		CustomDialog.OnDialogActionListener {

	private EditText editTextUserName;
	private EditText editTextPassword;
	private CustomDialog dialog;
	private CSIPreferences csiPrefs;
	private LoginPresenter loginPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		csiPrefs = new CSIPreferences(this);
		// The splash zoom is shown only until the login screen has been reached once; later
		// launches take the splash screen's short hand-off.
		csiPrefs.addOrUpdateBoolean("SPLASH_FIRST_TIME", true);
		dialog = new CustomDialog(this);
		loginPresenter = new LoginPresenterImpl(this, new LoginServiceInteractorImpl(new CommuncationHelper()));

		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>LOG IN</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		findViewById(R.id.rl_login).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));

		editTextUserName = (EditText) findViewById(R.id.et_username);
		editTextPassword = (EditText) findViewById(R.id.et_password);
		Button btnLogin = (Button) findViewById(R.id.btn_login);
		Button btnFindLocation = (Button) findViewById(R.id.btn_find_location);
		btnLogin.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnLogin.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnFindLocation.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnFindLocation.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

		btnLogin.setOnClickListener(this);
		btnFindLocation.setOnClickListener(this);
		findViewById(R.id.tv_forgot_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			String userName = editTextUserName.getText().toString();
			String password = editTextPassword.getText().toString();
			if (userName.length() == 0 || password.length() == 0) {
				dialog.showDialogCustom(0, R.string.lbl_dialog_title, "Please enter your user name and password.",
						android.R.string.ok, -1, 0, -1);
			} else if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				loginPresenter.memberLogin(userName, password);
			}
			break;
		case R.id.tv_forgot_password:
			startActivity(new Intent(this, ForgotPasswordActivity.class));
			break;
		case R.id.btn_find_location:
			// Without a login the user goes on as a guest and picks a site.
			csiPrefs.addOrUpdateBoolean("guest", true);
			startActivity(new Intent(this, SearchActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		dialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, android.R.string.ok, -1, 0, -1);
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * The booking screens send "detail", "programDetail" or "scDetail"; that screen is brought back
	 * to the front, and its onNewIntent continues the booking on seeing "startBooking".
	 */
	@Override
	public void onSuccess(MemberInfo memberInfo) {
		App.getInstance().dismissProgressDialog();
		saveMemberInfo(memberInfo);

		Bundle extras = getIntent().getExtras();
		Class<?> bookingScreen = null;
		if (extras != null) {
			if (extras.getString("finish") != null) {
				App.getInstance().clearActivities();
			}
			if (extras.getString("detail") != null) {
				bookingScreen = ClassesDetailActivity.class;
			} else if (extras.getString("programDetail") != null) {
				bookingScreen = ProgramDetailActivity.class;
			} else if (extras.getString("scDetail") != null) {
				bookingScreen = BookingListingActivity.class;
			}
		}
		if (bookingScreen != null) {
			Intent intent = new Intent(this, bookingScreen);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("startBooking", "startBooking");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, ReservationsActivity.class));
		}
		finish();
	}

	/**
	 * Writes the keys the other screens read. Contracts and messages are stored as a size plus
	 * numbered entries, e.g. ContractGuid0, DateChanged0.
	 */
	private void saveMemberInfo(MemberInfo memberInfo) {
		csiPrefs.addOrUpdateBoolean("isMemberLogged", true);
		csiPrefs.addOrUpdateBoolean("guest", memberInfo.isGuest());
		csiPrefs.addOrUpdateString("memberTicket", memberInfo.getMemberToken());
		csiPrefs.addOrUpdateString("memId", memberInfo.getMemberId());
		csiPrefs.addOrUpdateString("memNo", memberInfo.getMemberNumber());
		csiPrefs.addOrUpdateString("username", memberInfo.getUserName());
		csiPrefs.addOrUpdateString("MemberOnlineStatusType", memberInfo.getOnlineStatusType());
		csiPrefs.addOrUpdateString("Name", memberInfo.getName());
		csiPrefs.addOrUpdateString("scanId", memberInfo.getScanCode());
		csiPrefs.addOrUpdateString("Siteid", memberInfo.getSiteId());
		csiPrefs.addOrUpdateString("siteName", memberInfo.getSiteName());
		csiPrefs.addOrUpdateString("Address", memberInfo.getAddress());
		csiPrefs.addOrUpdateString("Phone", memberInfo.getPhone());
		csiPrefs.addOrUpdateString("Email", memberInfo.getEmail());
		csiPrefs.addOrUpdateString("Latitude", memberInfo.getLatitude());
		csiPrefs.addOrUpdateString("Longitude", memberInfo.getLongitude());
		csiPrefs.addOrUpdateBoolean("POSCharge", memberInfo.isPOSCharge());
		csiPrefs.addOrUpdateString("Status", memberInfo.getStatusDescription());
		csiPrefs.addOrUpdateString("MTypeId", memberInfo.getmTypeId());
		csiPrefs.addOrUpdateBoolean("IsSubMember", memberInfo.isSub());
		csiPrefs.addOrUpdateString("ParentMemberId", memberInfo.getParentId());

		// Each OLS key/value pair (AllowCTA, AllowMemberProgReg, ...) is kept under its own key.
		for (OlsSettingsValuePair pair : memberInfo.getOlSSettingspair()) {
			for (Map.Entry<String, Boolean> entry : pair.getOlsKeyValue().entrySet()) {
				csiPrefs.addOrUpdateBoolean(entry.getKey(), entry.getValue());
			}
		}
		OlsSettings olsSettings = memberInfo.getOlsSettings();
		if (olsSettings != null) {
			csiPrefs.addOrUpdateBoolean("Visa", olsSettings.isVisaCard());
			csiPrefs.addOrUpdateBoolean("MasterCard", olsSettings.isMasterCard());
			csiPrefs.addOrUpdateBoolean("AmericanExpress", olsSettings.isAmericanExpressCard());
			csiPrefs.addOrUpdateBoolean("Discover", olsSettings.isDiscoverCard());
			csiPrefs.addOrUpdateBoolean("CVV2Required", olsSettings.isCvvRequired());
			csiPrefs.addOrUpdateBoolean("AllowAutoPayMethodChange", olsSettings.isAllowAutoPayMethodChange());
			csiPrefs.addOrUpdateString("merchantid", olsSettings.getMerchantNumber());
			csiPrefs.addOrUpdateString("ritaid", olsSettings.getRitaId());
		}

		ArrayList<ContractsListInfo> contracts = memberInfo.getContractsList();
		csiPrefs.addOrUpdateInt("ContractSize", contracts.size());
		for (int i = 0; i < contracts.size(); i++) {
			csiPrefs.addOrUpdateString("ContractGuid" + i, contracts.get(i).getContractGuid());
			csiPrefs.addOrUpdateString("DateChanged" + i, contracts.get(i).getDateChanged());
		}
		ArrayList<MemberMessageModel> messages = memberInfo.getMemberMessageModel();
		csiPrefs.addOrUpdateInt("MessageSize", messages.size());
		for (int i = 0; i < messages.size(); i++) {
			csiPrefs.addOrUpdateString("Message" + i, messages.get(i).getMessage());
			csiPrefs.addOrUpdateString("DateCreated" + i, messages.get(i).getDateCreated());
		}
	}

	@Override
	public void actionOnOK(int requestCode) {
	}

	@Override
	public void actionOnCancel(int requestCode) {
	}

	@Override
	public void onDeviceBackPressed() {
	}
}
