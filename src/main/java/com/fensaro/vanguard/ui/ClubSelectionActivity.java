/*
 * Turns a club code typed by the user into stored client credentials and cached white-label
 * configuration, then opens the login screen. Submitting starts a two-stage chain. The credentials
 * handler reports back through onGetClientCredentialsApiSuccess or onGetClientCredentialsApiError,
 * and on success it starts the configuration handler. That handler reports back through
 * OnGetWhiteLabelConfigurationSuccess or OnGetWhiteLabelConfigurationError. The progress dialog
 * shown on submit is dismissed by both error callbacks, and the load, credential success and
 * credential failure steps each send an analytics event through the tracker set up in onCreate.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.dataobjects.transfer.ClientCredentials;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.AuthService;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.GetClientCredentialsServiceHandler;
import com.fensaro.vanguard.whitelabel.GetWhiteLabelConfigurationServiceHandler;
import com.fensaro.vanguard.whitelabel.OnGetClientCredentialsServiceHandler;
import com.fensaro.vanguard.whitelabel.OnGetWhiteLabelConfigurationServiceHandler;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ClubSelectionActivity extends Activity implements
		OnGetClientCredentialsServiceHandler,
		OnGetWhiteLabelConfigurationServiceHandler,
		CustomDialog.OnDialogActionListener {

	private EditText txtClubName;
	private Button btnSubmit;
	/**
	 * Set on every submit and read again by the credential callbacks for their analytics events,
	 * so it holds the code as typed, not the lowercased form sent to the service.
	 */
	private String clubCode;
	private CSIPreferences mSharedPreferences;
	private CustomDialog customDialog;
	/**
	 * Assigned in onCreate and used by the callbacks, which therefore depend on onCreate having
	 * run first.
	 */
	private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSharedPreferences = new CSIPreferences(this);
		setContentView(R.layout.activity_club_selector);
		((TextView) findViewById(R.id.txt_title))
				.setText(getResources().getString(R.string.tv_club_access_header));
		((TextView) findViewById(R.id.txt_info)).setText(getResources()
				.getString(R.string.tv_club_access_text));
		txtClubName = (EditText) findViewById(R.id.input_club_code);

		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setText(getResources().getString(R.string.btn_club_access_code_submit));
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSelectClubSubmit();
			}
		});
		
		customDialog = new CustomDialog(this);
		
		// Sends the load event each time the activity is created, including when the system
		// recreates it.
		mTracker = ((App) getApplication()).getDefaultTracker();
		mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("club-selection")
			.setLabel("load")
			.build());
		
	}

	private void onSelectClubSubmit() {

		clubCode = txtClubName.getText().toString();
		// Only an empty field is rejected; the text is not trimmed, so a code made only of spaces
		// passes and is sent to the service.
		if (clubCode == null || clubCode.length() == 0) {
			// Display error notifying user to enter club code
			customDialog.showDialog(0,
					R.string.err_msg_for_missing_client_code,
					android.R.string.ok, 0);
		} else {
			// Show progress dialog
			App.getInstance()
					.showProgressDialog(
							"We're configuring the app for your club, so please hang tight.",
							this, false);
			// GET the related AppKey and ClientID
			GetClientCredentialsServiceHandler getclientServiceHandler = new GetClientCredentialsServiceHandler(
					ClubSelectionActivity.this, ClubSelectionActivity.this);
			// The service gets the lowercased code, so for example "AbC12" is sent as "abc12".
			getclientServiceHandler.getClientCredentialsByCode(clubCode
					.toLowerCase());
		}
	}

	@Override
	public void onGetClientCredentialsApiSuccess(ClientCredentials clientCredentials) {
		
		mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("club-selection")
			.setLabel("success")
			.setCustomDimension(2, clubCode)
			.build());
		
		// Store the ClientID and APIKEY to shared preferences for further
		// communication
		mSharedPreferences.addOrUpdateString("ToTangoCompanyID",
				clientCredentials.getClientId());
		// Both values are saved before configuration is requested, so they stay stored even if the
		// configuration call later fails.
		mSharedPreferences.addOrUpdateString("ToTangoAPIKEY",
				clientCredentials.getApiKey());

		// Make call to API to get Configuration data based on the ClientID and
		// APIKEY
		String baseurl = getResources().getString(R.string.baseurl);
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		// Receives this activity along with the base URL, the screen density and the credentials
		// just stored; its outcome arrives through the white-label callbacks below.
		GetWhiteLabelConfigurationServiceHandler getWhiteLabelSerHandler = new GetWhiteLabelConfigurationServiceHandler(
				ClubSelectionActivity.this, ClubSelectionActivity.this,
				ClubSelectionActivity.this, baseurl, densityDpi,
				clientCredentials.getClientId(), clientCredentials.getApiKey());
		getWhiteLabelSerHandler.ConfigureApp();

	}

	/**
	 * Dismisses the submit progress dialog and leaves the typed code in the field, so the user can
	 * correct it and submit again.
	 */
	@Override
	public void onGetClientCredentialsApiError(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		// Invalid ClientCode notify user to re-enter
		customDialog.showDialog(0,
				R.string.err_msg_for_invalid_client_code,
				android.R.string.ok, 0);
		
		mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("club-selection")
			.setLabel("error")
			.setCustomDimension(2, clubCode)
			.build());
	}

	/**
	 * Starts AuthService before the login screen; this activity is not finished, so it stays
	 * beneath the login screen on the back stack.
	 */
	@Override
	public void OnGetWhiteLabelConfigurationSuccess() {
		// After LOGO and colors are cached start the Login page
		Intent authServiceIntent = new Intent(ClubSelectionActivity.this,
				AuthService.class);
		startService(authServiceIntent);
		Intent loginPageIntent = new Intent(ClubSelectionActivity.this,
				LoginActivity.class);
		startActivity(loginPageIntent);
	}

	/**
	 * Unlike the credentials error, this path sends no analytics event.
	 */
	@Override
	public void OnGetWhiteLabelConfigurationError(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		// Error message for white label configuration
		customDialog .showDialogCustom(0,
				R.string.lbl_dialog_title,
				getString(R.string.msg_white_label),
				android.R.string.ok, -1,
				10001, -1);
	}

	/**
	 * The dialog button callbacks take no action, so after an error the form stays as it was.
	 */
	@Override
	public void actionOnCancel(int what) {

	}

	@Override
	public void actionOnOK(int what) {

	}

	@Override
	public void onDeviceBackPressed() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
