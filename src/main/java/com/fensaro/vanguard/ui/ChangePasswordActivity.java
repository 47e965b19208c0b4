/*
 * Lets a user change their password through a chain of presenter calls, each started from the
 * previous success callback. Pressing done checks the fields locally, then asks the presenter to
 * validate the new password. Its success triggers encryption of the old password, then of the new
 * one, and finally the change request with both encrypted values and the member names. The
 * password rules text loads in onCreate and is shown by the info icon. Between callbacks the
 * encrypted old password is held in a field, and the progress dialog stays open from the first
 * request until the chain ends or the network check fails.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.ChangePasswordPresenter;
import com.fensaro.vanguard.presenter.ChangePasswordPresenterImpl;
import com.fensaro.vanguard.services.ChangePasswordInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.ChangePasswordView;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;

public class ChangePasswordActivity extends Activity implements
	View.OnClickListener, ChangePasswordView {

    private EditText mEditUserName;
    private EditText mEditOldPassword;
    private EditText mEditNewPassword;
    private EditText mEditConfirmPassword;
    private String status;
    private String memName;
    /**
     * Password rules text from getPasswordRules; the info dialog is shown only once it is
     * non-empty.
     */
    private String value;
    /**
     * The encrypted old password, kept from onEncryptPasswordSuccess until the final
     * changePassword call.
     */
    private String oldPassword;
    /**
     * The name sent as the new member name. It is set from the intent when the username field is
     * hidden, or read from the field just before the change request.
     */
    private String newMemName;
    private CSIPreferences csiPrefs;
    private ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_change_password);

	RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.parent_relative);
	 SetBackgroundImageTask setBackgroundImageTask = new SetBackgroundImageTask(relativelayout);
	 setBackgroundImageTask.execute(new URL[0]);
	 presenter = new ChangePasswordPresenterImpl(this,
		new ChangePasswordInteractorImpl(new CommuncationHelper()));
		// Fetches the password rules; the result arrives in onGetPasswordSuccess.
		if (Util
			.checkNetworkStatus(ChangePasswordActivity.this)) {
			App.getInstance().showProgressDialog(
				"Loading..", ChangePasswordActivity.this, false);
			presenter.getPasswordRules();
		}

	 csiPrefs = new CSIPreferences(this);
	getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>CHANGE PASSWORD</font>"));
	getActionBar().setDisplayHomeAsUpEnabled(true);
	RelativeLayout rlHeader = (RelativeLayout)findViewById(R.id.rl_detail);
	rlHeader.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
	
	Button btDone = (Button)findViewById(R.id.btn_done);
	btDone.setOnClickListener(this);
	ImageView infoImageView = (ImageView)findViewById(R.id.iv_info);
	infoImageView.setOnClickListener(this);
	 Button btClear = (Button)findViewById(R.id.btn_clear);
	btClear.setOnClickListener(this);
	// White-label colours are applied only when the preferences mark a member as logged in.
	if(csiPrefs.getBoolean("isMemberLogged")){
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		btDone.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		
		btClear.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btClear.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
	}
	

	// Runs after csiPrefs is created because initUi reads it.
	initUi();
    }
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	// As on the other screens, a restored instance restarts the app instead of rebuilding
    	// itself.
    	Util.restartApp(ChangePasswordActivity.this);
		ChangePasswordActivity.this.finish();
	}

    /**
     * OK closes the screen; Cancel only dismisses the alert.
     */
    public void showAlertDialog() {
	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	alertDialog.setTitle("Alert");
	alertDialog.setMessage(R.string.save_msg);
	alertDialog.setPositiveButton("Ok",
		new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
			finish();
		    }
		});

	alertDialog.setNegativeButton("Cancel",
		new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();

		    }
		});
	alertDialog.show();
    }

    private void initUi() {

	mEditUserName = (EditText) findViewById(R.id.et_username);
	mEditOldPassword = (EditText) findViewById(R.id.et_old_password);
	mEditNewPassword = (EditText) findViewById(R.id.et_new_password);
	mEditConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);

	// Both extras must be present; otherwise memName stays null and done always answers "Username
	// is required".
	if (getIntent().hasExtra("MemberOnlineStatusType")
		&& getIntent().hasExtra("MemberName")) {
	    status = getIntent().getStringExtra("MemberOnlineStatusType");
	    memName = getIntent().getStringExtra("MemberName");
	    // The username field is editable for a first login or a logged-in member; otherwise it is
	    // hidden and the intent name is reused unchanged.
	    if ("FirstLogin".equalsIgnoreCase(status)
	    	|| csiPrefs.getBoolean("isMemberLogged")) {
		mEditUserName.setVisibility(View.VISIBLE);
		mEditUserName.setText(memName);
	    } else {
		mEditUserName.setVisibility(View.GONE);
		newMemName = memName;
	    }

	}
	ImageView infoImageView = (ImageView)findViewById(R.id.iv_info);
	IconHelpers.setThemedIconResource(this, infoImageView, "info");
    }
    
    @SuppressWarnings("deprecation")
	@Override
    protected void onDestroy() {
    	RelativeLayout relativelayout1 = (RelativeLayout) findViewById(R.id.parent_relative);
       	// Drops the background that SetBackgroundImageTask set.
       	relativelayout1.setBackgroundResource(0);
       	super.onDestroy();
	}

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_done:

	    String oldPwd = mEditOldPassword.getText().toString();
	    String nPwd = mEditNewPassword.getText().toString();
	    String confirmPwd = mEditConfirmPassword.getText().toString();

	   // Checks run in order and only the first failure is reported. An empty confirm field with a
	   // filled new password falls through to the mismatch message.
	   if (mEditUserName.getVisibility() == View.VISIBLE
		    && mEditUserName.getText().toString().length() == 0) {

		Toast.makeText(ChangePasswordActivity.this,
			"Username is required", Toast.LENGTH_SHORT).show();
	    } else if (memName == null || memName.length() == 0) {
		Toast.makeText(ChangePasswordActivity.this,
			"Username is required", Toast.LENGTH_SHORT).show();
	    } else if (oldPwd.length() == 0) {

		Toast.makeText(ChangePasswordActivity.this,
			"Enter all details to submit", Toast.LENGTH_SHORT)
			.show();
	    } else if (nPwd.length() == 0) {
		Toast.makeText(ChangePasswordActivity.this,
			"Enter all details to submit", Toast.LENGTH_SHORT)
			.show();
	    } else if (!nPwd.equals(confirmPwd)) {
		Toast.makeText(
			ChangePasswordActivity.this,
			"New password and confirm new password should be same",
			Toast.LENGTH_SHORT).show();
	    } else {
		if (Util.checkNetworkStatus(ChangePasswordActivity.this)) {
		    App.getInstance().showProgressDialog(
			    "Loading..", ChangePasswordActivity.this, false);
		    // An analytics touch event is recorded before the first request of the chain.
		    TotangoUtil.getToTangoTouchEvent(
			    ChangePasswordActivity.this,
			    "MobileMember__MM_Account_Change_Password");
		    // Step one of the chain; the next step runs in onValidatePasswordSuccess.
		    presenter.validatePassword(nPwd);
		}
	    }

	    break;
	case R.id.btn_clear:

	    mEditOldPassword.setText("");
	    mEditNewPassword.setText("");
	    mEditConfirmPassword.setText("");

	    break;
	case R.id.iv_info:
		showCustomDialog();
		break;
	default:
	    break;
	}

    }
    private void showCustomDialog() {
    	// Does nothing until the rules have loaded and are non-empty.
    	if(value !=null && value.length()>0) {
    		Dialog dialog = new Dialog(ChangePasswordActivity.this, R.style.ThemeCustomDialog);
    		dialog.setContentView(R.layout.rules);
    		dialog.setCancelable(true);
    		TextView textView = (TextView) dialog.findViewById(R.id.tv_rules);
    		textView.setText(value);
    		
    		dialog.show();
    	}
	}
	/*
	 * Handles the Activity Bar events e.g home/up buttons
	 * 
	 * @param item
	 * 
	 * @return boolean
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    if (item.getItemId() == android.R.id.home) {
		finish();
		return true;
	    }
	    return false;
	}

	@Override
	public void onNetworkErrorBookReservation() {
	App.getInstance().dismissProgressDialog();
	}
	@Override
	public void showErrorMessageBookReservation(String errorMessage) {
	App.getInstance().dismissProgressDialog();

	if (errorMessage != null) {
		Toast.makeText(ChangePasswordActivity.this, errorMessage,
			Toast.LENGTH_SHORT).show();
	    
	
	}
	}
	@Override
	public void onGetPasswordSuccess(String result) {
		// Only the rules are stored; the progress dialog opened in onCreate closes here.
		value= result;
		App.getInstance().dismissProgressDialog();
	}
	@Override
	public void onEncryptPasswordSuccess(String encryptPassword) {
		// Step three: the old password has been encrypted; the new one is escaped and sent for
		// encryption.
		oldPassword= encryptPassword;
		String nPwd = mEditNewPassword.getText().toString();
		if (nPwd.indexOf("$") != -1) {
		    char[] tmpChar = "$".toCharArray(); // this is your replacement
		    char[] name1 = nPwd.toCharArray();

		    String arrSt = new String(tmpChar);
		    String arrSt1 = new String(name1);

		    // The replacement puts a backslash before each dollar sign, so "a$b" becomes "a\$b";
		    // the old password is treated the same way.
		    arrSt1 = arrSt1.replaceAll("\\$", "\\\\\\" + arrSt);
		    nPwd= arrSt1;
		}
		if (Util.checkNetworkStatus(ChangePasswordActivity.this)) {
			// If the network has dropped, the chain stops and only the progress dialog is closed.
			presenter.encryptNewPassword(nPwd);
		}else{
			App.getInstance().dismissProgressDialog();
		}
		
	}
	@Override
	public void onChangePasswordSuccess(String result) {
		App.getInstance().dismissProgressDialog();
		Toast.makeText(ChangePasswordActivity.this,
				"Password Changed Successfully", Toast.LENGTH_SHORT)
				.show();
			// The screen closes only after the final step succeeds.
			finish();
	}
	@Override
	public void onValidatePasswordSuccess() {
		
		// Step two: the new password passed validation, so the old one, escaped the same way, is
		// sent for encryption.
		String oldPwd = mEditOldPassword.getText().toString();
		if (oldPwd.indexOf("$") != -1) {
		    char[] tmpChar = "$".toCharArray(); // this is your replacement
		    char[] name1 = oldPwd.toCharArray();

		    String arrSt = new String(tmpChar);
		    String arrSt1 = new String(name1);

		    arrSt1 = arrSt1.replaceAll("\\$", "\\\\\\" + arrSt);
		    oldPwd= arrSt1;
		}
		if (Util.checkNetworkStatus(ChangePasswordActivity.this)) {
			presenter.encryptPassword(oldPwd);
		}else{
			App.getInstance().dismissProgressDialog();
		}
	}
	@Override
	public void onEncryptNewPasswordSuccess(String newPassword) {
		if (Util.checkNetworkStatus(ChangePasswordActivity.this)) {
		    // An edited username field replaces the name to send; memName is still sent as the
		    // current name.
		    if (mEditUserName.getVisibility() == View.VISIBLE) {
			newMemName = mEditUserName.getText().toString();
		    }
		    // Final step: both passwords are already encrypted; the reply arrives in
		    // onChangePasswordSuccess.
		    presenter.changePassword(oldPassword, newPassword, memName, newMemName);
		}else{
			App.getInstance().dismissProgressDialog();
		}
	}

}
