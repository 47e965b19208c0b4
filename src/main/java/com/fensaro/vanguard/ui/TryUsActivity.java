/*
 * Collects a trial sign-up (first and last name, email, phone and gender) and sends it with the
 * site id taken from the launching intent. Phone digits get dashes inserted as they are typed. The
 * Next button first runs the required-field check and then the email check, and each one shows a
 * dialog when it fails. Only after both pass does it show a progress dialog and hand a
 * TryUsRequest to a freshly built presenter. The presenter answers through the TryUsView
 * callbacks, and every one of them dismisses that progress dialog; on success the screen also
 * closes.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.TryUsRequest;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.TryUsPresenter;
import com.fensaro.vanguard.presenter.TryUsPresenterImpl;
import com.fensaro.vanguard.services.TryUsServiceInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.TryUsView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TryUsActivity extends Activity implements View.OnClickListener, CustomDialog.OnDialogActionListener, TryUsView {

	private EditText editTextFirstName;
	private EditText editTextLastName;
	private EditText editTextEmailId;
	private EditText editTextPhoneNo;
	private RadioButton rbtnMale;
	private RadioButton rbtnFemale;
	private RadioButton rbtnUnspecified;
	private CustomDialog mTryUsDialog;
	private String siteId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tryus);
		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>TRY US</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The launching intent must carry extras. A missing "Siteid" leaves siteId null, and it is
		// sent that way.
		siteId = getIntent().getExtras().getString("Siteid");
		initUi();
	}

	/**
	 * Form state is not rebuilt after the system recreates the activity; the app restarts and this
	 * screen closes instead.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	private void initUi() {

		StringBuilder sb = new StringBuilder();
		sb.append("" + Build.VERSION.RELEASE);

		// Reflection finds the VERSION_CODES constant whose value equals the running SDK_INT. That
		// match sets the radio-button padding.
		Field[] fields = Build.VERSION_CODES.class.getFields();

		int afterPaddingPx=10;
		for (Field field : fields) {
			String fieldName = field.getName();
			int fieldValue=-1;

			try {
				// The constants are static, so the object argument is ignored. A field that is not
				// an int throws, which leaves -1, and -1 never equals SDK_INT.
				fieldValue = field.getInt(new Object());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			if (fieldValue == Build.VERSION.SDK_INT) {

				sb.append(" ( ").append(fieldName).append(" ) , ");
				sb.append("API Level :").append(fieldValue);

				// API 16 or lower gets 40 px of left padding on the gender radio buttons, and
				// newer levels get 10 px; for example, API 16 gives 40.
				if(fieldValue<=16){
					afterPaddingPx = 40;
				}else if (fieldValue>16){
					afterPaddingPx = 10;
				}

			}
		}

		RelativeLayout tryUsMainLayout = (RelativeLayout) findViewById(R.id.tryus_main);
		RelativeLayout tryUs= (RelativeLayout) findViewById(R.id.rl_tryus);
		tryUs.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		// The main layout's background is loaded by SetBackgroundImageTask, and onDestroy clears
		// it again.
		new SetBackgroundImageTask(tryUsMainLayout).execute(new URL[0]);

		editTextFirstName = (EditText) findViewById(R.id.et_tryus_firstname);
		editTextLastName = (EditText) findViewById(R.id.et_tryus_lastname);
		editTextEmailId = (EditText) findViewById(R.id.et_tryus_emailid);
		editTextPhoneNo = (EditText) findViewById(R.id.et_tryus_phoneno);

		// Inserts dashes into the phone number as it is typed and removes them on delete
		tw = new TextWatcher() {

			private int keyDel;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {          

				// A new key listener is attached on every text change. It records whether the last
				// hardware key was delete, which this watcher reads through keyDel. Soft keyboards
				// often send no key events, so a change that shortens the text counts as a delete too.
				editTextPhoneNo.setOnKeyListener(new View.OnKeyListener() {                

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_DEL) {
							keyDel = 1;
						} else {
							keyDel = 0;
						}
						return false;
					}
				});


				// Length is read after the change and decides where a dash belongs: position 3
				// (555-) and position 7 (555-123-).
				int editTextNoLength=0;
				editTextNoLength=editTextPhoneNo.getText().length();

				// This branch handles insertions only: the last key was not delete and the change
				// did not shorten the text.
				if (keyDel == 0 && count >= before) {

					if(editTextNoLength ==3 || editTextNoLength ==7){

						// setText fires this watcher again. On that second pass the length is 4 or
						// 8 with a dash already at index 3 or 7, so the pass does nothing and the
						// loop stops.
						editTextPhoneNo.setText(editTextPhoneNo.getText().toString()+ "-");    
						editTextPhoneNo.setSelection(editTextPhoneNo.getText().length());

					}else if(editTextNoLength ==8){                 

						String string = editTextPhoneNo.getText().toString();
						// Reaching length 8 without a dash at index 7 means two characters arrived
						// together. The last one is moved behind a new dash, so "555-1234" becomes
						// "555-123-4".
						if (string.charAt(7) == '-'){
							//do nothing
						}else{

							char char_at_position = string.charAt(7);
							String new_string = string.substring(0,  string.length() - 1) 

									+ "-" + char_at_position; 
							editTextPhoneNo.setText(new_string);
							editTextPhoneNo.setSelection(new_string.length());
						}           




					}else if(editTextNoLength ==4){   

						String string = editTextPhoneNo.getText().toString();
						// Same repair at the first dash: "5551" becomes "555-1".
						if (string.charAt(3) == '-'){
							//do nothing
						}else{

							char char_at_position = string.charAt(3);
							String new_string = string.substring(0,  string.length() - 1) 

									+ "-" + char_at_position; 
							editTextPhoneNo.setText(new_string);
							editTextPhoneNo.setSelection(new_string.length());
						}           


					}                

				}else{


					// On a deletion, a trailing dash is removed as well. For example, deleting the
					// 1 from "555-1" leaves "555-", which becomes "555". The re-entrant call then
					// finds no trailing dash and stops.
					String string = editTextPhoneNo.getText().toString();
					if (string.length() > 0 && string.charAt (string.length() -1) == '-')
					{
						string = string.substring(0, string.length() -1);
						editTextPhoneNo.setText(string);
						editTextPhoneNo.setSelection(editTextPhoneNo.getText().length());

					}




				}

			}

			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {



			}
		};
		editTextPhoneNo.addTextChangedListener(tw);


		Button tryUsNext = (Button) findViewById(R.id.btn_tryus_next);
		rbtnMale = (RadioButton) findViewById(R.id.rbtn_male);
		rbtnFemale = (RadioButton) findViewById(R.id.rbtn_female);
		tryUsNext.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		rbtnMale.setPadding(afterPaddingPx, 0, 0, 0);
		rbtnFemale.setPadding(afterPaddingPx, 0, 0, 0);
		tryUsNext.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		rbtnUnspecified = (RadioButton) findViewById(R.id.rbtn_unspecified);
		rbtnUnspecified.setPadding(afterPaddingPx, 0, 0, 0);

		mTryUsDialog = new CustomDialog(this);
		tryUsNext.setOnClickListener(this);



	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes the screen without submitting.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_tryus_next:
			if(isFieldsValid()){

				if(isValidEmail(editTextEmailId.getText().toString().trim())){
					// The progress dialog stays up until the presenter calls onSuccess,
					// onNetworkError, onResponseFailed or showErrorMessage.
					App.getInstance().showProgressDialog("Submitting..", TryUsActivity.this, false);
					TryUsPresenter presenter = new TryUsPresenterImpl(new TryUsServiceInteractorImpl(new CommuncationHelper()), TryUsActivity.this);
					TryUsRequest request = new TryUsRequest();
					request.setFirstName(editTextFirstName.getText().toString());
					request.setLastName(editTextLastName.getText().toString());
					request.setPhoneNumber(editTextPhoneNo.getText().toString());
					request.setEmail(editTextEmailId.getText().toString());
					request.setSiteId(siteId);
					// Unspecified is sent as "Undisclosed", the server's word for an unspecified
					// choice (as for the marital status on Edit Contact).
					if( rbtnFemale.isChecked() ){
						request.setGender("Female");
					} else if(rbtnMale.isChecked()){
						request.setGender("Male");
					}else{
						request.setGender("Undisclosed");
					}

					presenter.tryUsApi(request);
				}



			}
			break;

		default:
			break;
		}


	}
	//validate for email pattern
	private boolean isValidEmail(String text) {

		String EMAIL_STRING = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_STRING);
		Matcher m = pattern.matcher(text);
		boolean result=false;
		if(!m.matches()){
			result = false;
			mTryUsDialog.showDialog(0, R.string.err_msg_for_invalid_mailid, android.R.string.ok, 0);

		}else{
			result=true;
		}

		return result;
	}

	private boolean isFieldsValid(){

		boolean result = false;
		// Emptiness is tested by length alone, so a field holding only spaces counts as filled.
		// Exactly one gender button must be chosen.
		if( editTextFirstName.getText().toString().length() == 0 || editTextLastName.getText().toString().length() == 0 || 
				editTextEmailId.getText().toString().length() == 0 || editTextPhoneNo.getText().toString().length() == 0 ||
				!(rbtnMale.isChecked() || rbtnFemale.isChecked() || rbtnUnspecified.isChecked())){

			mTryUsDialog.showDialog(0, R.string.tv_fill_required_data, android.R.string.ok, 0);
			result = false;
		}else{

			result = true;
		}
		return result;

	}

	@Override
	protected void onDestroy() {
		// Clearing the background drops the layout's hold on the image set by
		// SetBackgroundImageTask before the activity is torn down.
		RelativeLayout mailiLayout = (RelativeLayout) findViewById(R.id.tryus_main);
		mailiLayout.setBackgroundResource(0);
		super.onDestroy();
	}

	/**
	 * Dialog button callbacks only log, so closing an error dialog leaves the form as it was.
	 */
	@Override
	public void actionOnCancel(int dialogFrom) {
		Log.d("CSI", "ok Clicked");

	}

	@Override
	public void actionOnOK(int dialogFrom) {
		Log.d("CSI", "cancel Clicked");

	}

	private TextWatcher tw;
	@Override
	public void onSuccess(String message) {

		App.getInstance().dismissProgressDialog();
		Toast.makeText(this, "Successfully submitted the details", Toast.LENGTH_LONG).show();
		finish();

	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onResponseFailed() {

		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String message) {
		App.getInstance().dismissProgressDialog();
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onDeviceBackPressed() {

	}

	/**
	 * The delete key has an empty case and every key, including delete, goes on to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode){
		case KeyEvent.KEYCODE_DEL:

			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
