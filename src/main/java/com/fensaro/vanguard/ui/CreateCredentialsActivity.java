package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.UpdateUsernamePwdEmailPresenterImpl;
import com.fensaro.vanguard.services.UpdateUsernamePwdEmailServiceImpl;
import com.fensaro.vanguard.ui.viewlisteners.UpdateUsernamePwdEmailViewListener;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

/**
 * Creates the user name and password of a member who has no login yet. The member number and the
 * email on file arrive as the "memNum" and "email" extras; on success the login screen is shown.
 */
public class CreateCredentialsActivity extends Activity implements View.OnClickListener,
		CustomDialog.OnDialogActionListener, UpdateUsernamePwdEmailViewListener {

	private EditText editTextUserName;
	private EditText editTextPassword;
	private EditText editTextConfirmPassword;
	private EditText editTextEmail;
	private CustomDialog dialog;
	private String memNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_credentials);
		dialog = new CustomDialog(this);
		findViewById(R.id.rl_create_credentials).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));

		editTextUserName = (EditText) findViewById(R.id.et_new_username);
		editTextPassword = (EditText) findViewById(R.id.et_new_password);
		editTextConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
		editTextEmail = (EditText) findViewById(R.id.et_emailid);
		editTextEmail.setText(getIntent().getStringExtra("email"));
		memNum = getIntent().getStringExtra("memNum");

		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		Button btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnCancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnCancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnSubmit.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnSubmit.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnCancel.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(CreateCredentialsActivity.this);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			String userName = editTextUserName.getText().toString();
			String password = editTextPassword.getText().toString();
			String email = editTextEmail.getText().toString();
			if (userName.length() == 0 || password.length() == 0) {
				dialog.showDialogCustom(0, R.string.lbl_dialog_title, "Enter all details to submit",
						android.R.string.ok, -1, 0, -1);
			} else if (!password.equals(editTextConfirmPassword.getText().toString())) {
				dialog.showDialogCustom(0, R.string.lbl_dialog_title, "Password and confirm password should be same",
						android.R.string.ok, -1, 0, -1);
			} else if (!Util.isValidEmail(email)) {
				dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_invalid_email),
						android.R.string.ok, -1, 0, -1);
			} else if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				new UpdateUsernamePwdEmailPresenterImpl(this, new UpdateUsernamePwdEmailServiceImpl(new CommuncationHelper()))
						.createUserCredentials(memNum, userName, password, email);
			}
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * An answer carrying an error message is shown in a dialog; any other answer means the login
	 * was created, and the login screen is brought back.
	 */
	@Override
	public void onSuccess(BookReservation bookReservation) {
		App.getInstance().dismissProgressDialog();
		if (bookReservation != null && bookReservation.getErrorMsg() != null) {
			dialog.showDialogCustom(0, R.string.lbl_dialog_title, bookReservation.getErrorMsg(),
					android.R.string.ok, -1, 0, -1);
		} else {
			Toast.makeText(this, "User name and password created", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
		dialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, android.R.string.ok, -1, 0, -1);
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
