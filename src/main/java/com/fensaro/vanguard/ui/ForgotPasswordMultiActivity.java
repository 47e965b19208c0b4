/*
 * Lets a user recover login details by naming themselves through one of three choices (member
 * number, scan code or date of birth) and then chaining server requests. Picking a spinner item
 * sets value and reconfigures the text field. Submit looks the member up. A single match either
 * goes straight to a password reset or first fetches company settings, whose retrieve-credential
 * mode decides whether credentials are reset. Fields such as msg, memNum and email carry data
 * between submit and the asynchronous callbacks. Each request shows a progress dialog that the
 * matching callbacks dismiss.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.dataobjects.transfer.GetCompanyInfo;
import com.fensaro.vanguard.dataobjects.transfer.GetMembers;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.ForgotPasswordPresenterImpl;
import com.fensaro.vanguard.presenter.GetCompanyInfoPresenterImpl;
import com.fensaro.vanguard.presenter.GetMembersPresenterImpl;
import com.fensaro.vanguard.presenter.ResetUserCredentialsPresenterImpl;
import com.fensaro.vanguard.services.ForgotPasswordInteractorImpl;
import com.fensaro.vanguard.services.GetCompanyInfoInteractorImpl;
import com.fensaro.vanguard.services.GetMembersInteractorImpl;
import com.fensaro.vanguard.services.ResetUserCredentialsInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.BookReservationView;
import com.fensaro.vanguard.ui.viewlisteners.ForgotPasswordView;
import com.fensaro.vanguard.ui.viewlisteners.GetCompanyInfoView;
import com.fensaro.vanguard.ui.viewlisteners.GetMembersView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ForgotPasswordMultiActivity extends Activity implements View.OnClickListener, CustomDialog.OnDialogActionListener,
		AdapterView.OnItemSelectedListener, GetMembersView, ForgotPasswordView, GetCompanyInfoView , BookReservationView{

	private Spinner mSpinnerOptions;// Spinner Object
	/**
	 * These labels must equal the literals compared in onItemSelected; a label matching neither
	 * "Date of Birth" nor "Scan Code" falls into member-number mode.
	 */
	private String[] option = { "Member Number", "Scan Code", "Date of Birth" };// Items to be shown in spinner
	private Button passwordCancel, passwordSubmit;// Reset Button Objects
	/**
	 * Set at submit time and read later by the callbacks: msg is only shown when the lookup
	 * returns several members, and memNum feeds the credential reset.
	 */
	private String selState, memNumber, scanCode, dob, msg, email, memNum;
	/**
	 * 1 means date of birth, 2 scan code and 3 member number, as set in onItemSelected; if no case
	 * matches, the lookup fields keep their earlier values.
	 */
	private int value;// Value to set the Textfield type and value
	private DatePickerDialog availableDatePickerDialog;
	private EditText editTextOption;
	private CustomDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password2);
		dialog = new CustomDialog(this);
		// The launching intent must carry extras; this email is sent with the member lookup and
		// appended to the reset-success message.
		email = getIntent().getExtras().getString("Email");
		editTextOption = (EditText) findViewById(R.id.et_pwd_choice);
		passwordCancel = (Button) findViewById(R.id.btn_pwd_cancel_screen);
		passwordSubmit = (Button) findViewById(R.id.btn_pwd_submit_screen);
		mSpinnerOptions = (Spinner) findViewById(R.id.spinner_pwd_choice);

		passwordCancelShape(passwordCancel);
		passwordSubmitShape(passwordSubmit);
		RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.rl_forgot);

		// The same white-label accent colour is used for the submit button text, so it stays
		// readable on that button's white fill.
		linearLayout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, option);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerOptions.setAdapter(dataAdapter);
		mSpinnerOptions.setOnItemSelectedListener(this);
		passwordCancel.setOnClickListener(this);
		passwordSubmit.setOnClickListener(this);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// None of the flow state (value, msg, memNum) is saved in the bundle, so a restored
		// instance restarts the app and closes instead of resuming a half-finished flow.
		Util.restartApp(ForgotPasswordMultiActivity.this);
		finish();
	}

	/**
	 * Builds an outlined button: the stroke style gives a 2 px white rounded border with no fill,
	 * matching the white text.
	 */
	private void passwordCancelShape(Button textView) {

		ShapeDrawable sd = new ShapeDrawable();
		sd.setBounds(10, 10, 10, 10);
		sd.getPaint().setStyle(Paint.Style.STROKE);
		sd.getPaint().setStrokeWidth(2);
		sd.getPaint().setColor(Color.WHITE);

		// Eight radii form x/y pairs for the four corners, so every corner is rounded by 15 px.
		float[] outerR = new float[] { 15, 15, 15, 15, 15, 15, 15, 15 };
		// An empty RectF gives no inset, so the inner radii have no visible effect.
		RoundRectShape rr = new RoundRectShape(outerR, new RectF(), outerR);

		sd.setShape(rr);

		textView.setBackgroundDrawable(sd);
		textView.setTextColor(Color.WHITE);

	}

	/**
	 * Unlike the cancel button, the default fill style paints a solid white rounded background
	 * under accent-coloured text.
	 */
	private void passwordSubmitShape(Button textView) {

		ShapeDrawable sd = new ShapeDrawable();
		sd.setBounds(0, 0, 10, 10);
		sd.getPaint().setColor(Color.WHITE);

		float[] outerR = new float[] { 15, 15, 15, 15, 15, 15, 15, 15 };
		RoundRectShape rr = new RoundRectShape(outerR, new RectF(), outerR);

		sd.setShape(rr);

		textView.setBackgroundDrawable(sd);
		textView.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentCBG()));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pwd_submit_screen:
			String data = editTextOption.getText().toString();

			// depending on the selected option, the member number, scan code or
			// date of birth is sent to the listener with the member entered value
			switch (value) {
			// Converts the picker's MM/dd/yyyy text through Helper; if parsing throws, dob keeps
			// whatever it held before.
			case 1:
				memNumber = "";
				scanCode = "";
				try {
					dob = Helper.getDateYYYYMMDD(data);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Prepared now but shown only when onSuccess receives more than one member.
				msg = "There is more than one record that matches this Date of Birth " + dob + ". Please try again or contact the facility.";
				break;
			case 2:
				memNumber = "";
				scanCode = data;
				dob = "";
				msg = "There is more than one record that matches this Scan Code " + scanCode + ". Please try again or contact the facility.";
				break;

			case 3:
				memNumber = data;
				scanCode = "";
				dob = "";
				msg = "There is more than one record that matches this Member Number " + memNumber + ". Please try again or contact the facility.";
				break;
			}

			GetMembersPresenterImpl presenter = new GetMembersPresenterImpl(new GetMembersInteractorImpl(new CommuncationHelper()), this);
			// When the network check fails, no request is sent and this method shows no dialog.
			if (Util.checkNetworkStatus(this)) {

				// toString never returns null, so in practice this only rejects an empty field and
				// shows the empty-data dialog.
				if (data != null && data.length() > 0) {
					// Dismissed by whichever lookup callback runs, or left up when onSuccess
					// starts the next request.
					App.getInstance().showProgressDialog("Loading..", this, false);
					presenter.getMembers(memNumber, scanCode, dob, email);
				} else {
					dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_empty_data),
							android.R.string.ok, -1, 0, -1);
				}
			}
			break;
		// Only date-of-birth mode registers this activity as the field's click listener, so this
		// case runs only in that mode.
		case R.id.et_pwd_choice:

			// A new picker is built on each tap, preset to today.
			setDOB();
			availableDatePickerDialog.show();
			break;
		case R.id.btn_pwd_cancel_screen:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Date picker dialog used to display Calendar to enter the Date of birth
	 */
	private void setDOB() {

		// monthOfYear is zero-based, as Calendar.set expects, so picking 5 March 1990 (month 2)
		// writes "03/05/1990" into the field.
		final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		final Calendar newCalendar = Calendar.getInstance();

		availableDatePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar newDate = Calendar.getInstance();
			newDate.set(year, monthOfYear, dayOfMonth);
			String date = dateFormatter.format(newDate.getTime());
			editTextOption.setText(date);

			}
		}, newCalendar.get(Calendar.YEAR), newCalendar
		.get(Calendar.MONTH), newCalendar
		.get(Calendar.DAY_OF_MONTH));
		
		// Disable future dates
		availableDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

	}

	@Override
	public void actionOnOK(int task) {
	}

	@Override
	public void actionOnCancel(int task) {
		// 10001 is the task id given to both reset-success dialogs; any other task is ignored
		// here.
		if (task == 10001) {
			Intent intent = new Intent(ForgotPasswordMultiActivity.this, LoginActivity.class);
			// Clearing the task makes login the only activity, so Back cannot return to this
			// screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Method is called when the item in the Spinner is selected
	 * */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		mSpinnerOptions.setSelection(position);
		selState = (String) mSpinnerOptions.getSelectedItem();
		if ("Date of Birth".equals(selState)) {
			value = 1;
			editTextOption.setText("");
			// TYPE_NULL keeps the soft keyboard away, so the date can only come from the picker.
			editTextOption.setInputType(InputType.TYPE_NULL);
			// set calendar drawable to the right of the edittext when option is Date of birth
			editTextOption.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.calender), null);
			// Routes taps on the field to onClick, which opens the date picker.
			editTextOption.setOnClickListener(this);

		} else if ("Scan Code".equals(selState)) {
			value = 2;
			editTextOption.setText("");
			// Text modes remove the click listener and the calendar icon set by date-of-birth
			// mode, so tapping no longer opens the picker.
			editTextOption.setEnabled(true);
			editTextOption.setFocusable(true);
			editTextOption.setOnClickListener(null);
			editTextOption.setInputType(InputType.TYPE_CLASS_TEXT);
			editTextOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			// Covers "Member Number" and any label not matched above.
			value = 3;
			editTextOption.setText("");
			editTextOption.setEnabled(true);
			editTextOption.setFocusable(true);
			editTextOption.setOnClickListener(null);
			editTextOption.setInputType(InputType.TYPE_CLASS_TEXT);
			editTextOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onSuccess(ArrayList<GetMembers> members) {

		// An empty result closes the progress dialog and shows the no-match message.
		if (members.isEmpty()) {
			App.getInstance().dismissProgressDialog();
			dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_no_match), android.R.string.ok, -1,
					0, -1);
		} else if (members.size() == 1) {

			// Kept in a field because onCompanyInfoSuccess needs it after the next request
			// returns.
			memNum = members.get(0).getMemNum();
			// When both the username and the pin are empty, company settings decide the next step.
			// Otherwise the reset request goes out directly with the member's number and email.
			if ("".equals(members.get(0).getUserName()) && "".equals(members.get(0).getPin())) {
				// The progress dialog from the lookup stays up while company settings are fetched.
				GetCompanyInfoPresenterImpl presenter = new GetCompanyInfoPresenterImpl(new GetCompanyInfoInteractorImpl(
						new CommuncationHelper()), this);
				if (Util.checkNetworkStatus(this)) {
					App.getInstance().showProgressDialog("Loading..", this, false);
					presenter.getCompanyInfo();
				}
			} else {
				ForgotPasswordPresenterImpl presenter = new ForgotPasswordPresenterImpl(new ForgotPasswordInteractorImpl(new CommuncationHelper()),
						this);
				if (Util.checkNetworkStatus(this)) {
					App.getInstance().showProgressDialog("Loading..", this, false);
					// Sends the email from the member record; the success message later shows the
					// email passed in the intent.
					presenter.forgotPassword(members.get(0).getMemNum(), members.get(0).getEmail());
				}
			}
		} else {
			// Several matches show the message built at submit, naming the value that was entered.
			App.getInstance().dismissProgressDialog();
			dialog.showDialogCustom(0, R.string.lbl_dialog_title, msg, android.R.string.ok, -1, 0,
					-1);
		}
	}

	@Override
	public void onNetworkError() {
		// Network-error callbacks only dismiss progress and show nothing themselves.
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String message) {
		App.getInstance().dismissProgressDialog();
		// A null message only closes the progress dialog.
		if (message != null) {
			dialog.showDialogCustom(0, R.string.lbl_dialog_title, message, android.R.string.ok, -1,
					0, -1);
		}
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onDeviceBackPressed() {

	}

	@Override
	public void onForgotPasswordSuccess(BookReservation bookReservation) {
		App.getInstance().dismissProgressDialog();
		// Task 10001 makes actionOnCancel send the user back to login.
		dialog.showDialogCustom(0, R.string.lbl_dialog_title, 
				getString(R.string.msg_reset_success) + " " + email, android.R.string.ok, -1, 10001, -1);
	}

	@Override
	public void onNetworkErrorForgotPassword() {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void showErrorMessageForgotPassword(String errorMsg) {
		App.getInstance().dismissProgressDialog();
		if (errorMsg != null) {
			dialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMsg,
					android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onCompanyInfoSuccess(GetCompanyInfo getCompanyInfo) {
		// A null result does nothing, not even dismissing the progress dialog.
		if(getCompanyInfo != null) {
			// Only the exact, case-sensitive value "EmailMatch" resets credentials for the saved
			// memNum; any other mode shows the create-email message.
			if("EmailMatch".equals(getCompanyInfo.getRetrieveCredential())) {
				ResetUserCredentialsPresenterImpl presenter = new ResetUserCredentialsPresenterImpl
						(new ResetUserCredentialsInteractorImpl(new CommuncationHelper()), this);
				if (Util.checkNetworkStatus(this)) {
					App.getInstance().showProgressDialog("Loading..", this, false);
					presenter.resetUserCredentials(memNum);
				}
			} else {
				App.getInstance().dismissProgressDialog();
				dialog.showDialogCustom(0, R.string.lbl_dialog_title, getString(R.string.msg_create_email),
						android.R.string.ok, -1, 0, -1);
			}
		}
		
	}

	@Override
	public void onNetworkErrorCompanyInfo() {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void showErrorMessageCompanyInfo(String errorMsg) {
		App.getInstance().dismissProgressDialog();
		if (errorMsg != null) {
			dialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMsg,
					android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onBookReservationSuccess(BookReservation bookReservation) {
		App.getInstance().dismissProgressDialog();
		// Shows the same message with the same 10001 task as the forgot-password success, so both
		// lead back to login.
		dialog.showDialogCustom(0, R.string.lbl_dialog_title, 
				getString(R.string.msg_reset_success) + " " + email, android.R.string.ok, -1, 10001, -1);
		
	}

	@Override
	public void onNetworkErrorBookReservation() {
		App.getInstance().dismissProgressDialog();
		
	}

	@Override
	public void showErrorMessageBookReservation(String errorMsg) {
		App.getInstance().dismissProgressDialog();
		if (errorMsg != null) {
			dialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMsg,
					android.R.string.ok, -1, 0, -1);
		}
	}
}
