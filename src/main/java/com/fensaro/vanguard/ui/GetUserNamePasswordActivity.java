/*
 * Asks for a member number, looks up that member's credentials status, and routes on the status
 * string the lookup returns. A not-found status shows a dialog. New-registration and email-exists
 * statuses both open CreateCredentialsActivity with the email and member number. A
 * credential-exists status opens ForgotPasswordActivity. Any other value only dismisses the
 * progress dialog. The two buttons are styled in code with rounded shapes drawn against the
 * white-label accent background.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.GetMemberUserPass;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.GetMemberForgotPasswordPresenterImpl;
import com.fensaro.vanguard.services.GetMemberForgotPasswordInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.GetMemberForgotPasswordView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

public class GetUserNamePasswordActivity extends Activity implements
		View.OnClickListener, CustomDialog.OnDialogActionListener, GetMemberForgotPasswordView {

	/**
	 * These strings are compared with the value field of the lookup response to pick the next
	 * screen.
	 */
	private static String MEM_NOT_FOUND = "MemberNotFound";
	private static String MEM_NEW_REG   = "NewRegistration";
	private static String MEM_EMAIL_EXISTS = "EmailExist";
    private static String MEM_CRED_EXISTS = "CredentialExist";

	private Button btnCancel;
	private Button btnSubmit;
	/**
	 * One dialog instance is reused for every message this screen shows.
	 */
	private CustomDialog dialog;
	private ImageView info;
	private EditText editTextMemNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_user_password);
		dialog = new CustomDialog(this);
		editTextMemNum = (EditText) findViewById(R.id.et_mem_num);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		info = (ImageView) findViewById(R.id.iv_info);

        passwordCancelShape(btnCancel);
        passwordSubmitShape(btnSubmit);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_forgot);
        relativeLayout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));

		btnCancel.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		info.setOnClickListener(this);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(GetUserNamePasswordActivity.this);
		finish();
	}

    /**
     * Draws an outline-only rounded rectangle with a 2-pixel white stroke. The inner radii match
     * the outer ones and the inset RectF is empty.
     */
    private void passwordCancelShape(Button btnCancel) {
        ShapeDrawable circle = new ShapeDrawable();
        circle.setBounds(10, 10, 10, 10);
        circle.getPaint().setStyle(Paint.Style.STROKE);
        circle.getPaint().setStrokeWidth(2);
        circle.getPaint().setColor(Color.WHITE);
        // Eight values give the x and y radius for each of the four corners.
        float[] outerRadii = new float[]{15, 15, 15, 15, 15, 15, 15, 15};  // Rounded border 15px
        circle.setShape(new RoundRectShape(outerRadii, new RectF(), outerRadii));
        btnCancel.setBackgroundDrawable(circle);
        btnCancel.setTextColor(Color.WHITE);
    }

    /**
     * Fills the same rounded shape in solid white and colours the text with the accent colour, so
     * the submit button stands out from the accent background.
     */
    private void passwordSubmitShape(Button btnSubmit) {
        ShapeDrawable circle1 = new ShapeDrawable();
        circle1.setBounds(0, 0, 10, 10);
        circle1.getPaint().setColor(Color.WHITE);
        float[] outerRadii1 = new float[]{15, 15, 15, 15, 15, 15, 15, 15};  // Rounded border 15px
        circle1.setShape(new RoundRectShape(outerRadii1, new RectF(), outerRadii1));
        btnSubmit.setBackgroundDrawable(circle1);
        btnSubmit.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// The text is not trimmed, so input made only of spaces counts as a member number and
			// is sent.
			String memNum = editTextMemNum.getText().toString();
			if (memNum.length() > 0) {
				// A new presenter is made on each submit; when offline, nothing is sent and no
				// dialog is shown.
				GetMemberForgotPasswordPresenterImpl presenterImpl = new GetMemberForgotPasswordPresenterImpl(
						new GetMemberForgotPasswordInteractorImpl(
								new CommuncationHelper()), this);

				if (Util.checkNetworkStatus(GetUserNamePasswordActivity.this)) {
					App.getInstance().showProgressDialog("Loading..", this,
							false);
					presenterImpl.getUserCredentials(memNum);
				}

			} else {
				// An empty field shows a prompt instead of making a request.
				dialog.showDialog(0, R.string.msg_enter_memnum,
						android.R.string.ok, 0);
			}
			break;

		case R.id.btn_cancel:
			finish();
			break;
		case R.id.iv_info:
			dialog.showDialog(0, R.string.msg_forgot_pwd, android.R.string.ok,
					0);
			break;
		default:
			break;
		}
	}

	@Override
	public void actionOnOK(int requestCode) {
	}

	@Override
	public void actionOnCancel(int requestCode) {
		// Only a dialog raised with request code 10001 closes the screen on cancel; other codes
		// are ignored.
		if (requestCode == 10001) {
			finish();
		}
	}

	@Override
	public void onNetworkErrorMemberForgotPassword() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showErrorMessageMemberForgotPassword(String errorMessage) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetMemberForgotPasswordSuccess(
			GetMemberUserPass getMemberUserPass) {
		App.getInstance().dismissProgressDialog();

		String message = getMemberUserPass.getValue();
		// Calling equals on the constant means a null value matches no branch instead of throwing.
		if (MEM_NOT_FOUND.equals(message)) {
			dialog.showDialog(0, R.string.msg_mem_not_foumd, android.R.string.ok, 0);
		} else if (MEM_NEW_REG.equals(message)) {
			Intent intent = new Intent(GetUserNamePasswordActivity.this,
					CreateCredentialsActivity.class);
			intent.putExtra("email", getMemberUserPass.getEmailId());
			intent.putExtra("memNum", getMemberUserPass.getMemNum());
			startActivity(intent);
			finish();
		} else if (MEM_EMAIL_EXISTS.equals(message)) {
			Intent intent = new Intent(GetUserNamePasswordActivity.this,
					CreateCredentialsActivity.class);
			intent.putExtra("email", getMemberUserPass.getEmailId());
			intent.putExtra("memNum", getMemberUserPass.getMemNum());
			startActivity(intent);
			finish();
		} else if (MEM_CRED_EXISTS.equals(message)) {
            // Already exists redirect to forget password
            Intent intent = new Intent(GetUserNamePasswordActivity.this,
                    ForgotPasswordActivity.class);
            startActivity(intent);
            finish();
        }

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Left empty, so the dialog's back event has no effect here.
	 */
	@Override
	public void onDeviceBackPressed() {

	}
}
