package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;
import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.FinancialPresenterImpl;
import com.fensaro.vanguard.services.EditFinancialInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.EditFinancialView;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

/**
 * Bank draft (EFT) details of the member: the bank account of the billing info is shown and saved,
 * and dues may be switched to bank draft. RESULT_OK after a save makes FinancailActivity reload.
 */
public class EFTActivity extends Activity implements View.OnClickListener, EditFinancialView {

	private EditText mEditBankName;
	private EditText mEditAccountNumber;
	private EditText mEditAba;
	private EditText mEditNameOnAccount;
	private CheckBox mDraftChkBox;
	private FinancialPresenterImpl presenter;
	private BillingInfo billingInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_contact_eft);

		new SetBackgroundImageTask((RelativeLayout) findViewById(R.id.parent_relative)).execute();
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>EFT</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mEditBankName = (EditText) findViewById(R.id.et_eft_bank_name);
		mEditAccountNumber = (EditText) findViewById(R.id.et_eft_account_number);
		mEditAba = (EditText) findViewById(R.id.et_eft_aba);
		mEditNameOnAccount = (EditText) findViewById(R.id.et_eft_name_on_account);
		mDraftChkBox = (CheckBox) findViewById(R.id.ch_eft_isselected);
		findViewById(R.id.rl_detail).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		Button btnDone = (Button) findViewById(R.id.btn_eft_done);
		btnDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnDone.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnDone.setOnClickListener(this);

		// Bank draft can only be chosen when changing the auto-pay method is allowed.
		if (!new CSIPreferences(this).getBoolean("AllowAutoPayMethodChange")) {
			mDraftChkBox.setVisibility(View.GONE);
		}

		presenter = new FinancialPresenterImpl(this, new EditFinancialInteractorImpl(new CommuncationHelper()));
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			presenter.getMemberInfo();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Nothing is saved before the billing info has loaded, since the save sends all of it.
		if (billingInfo == null) {
			return;
		}
		if (mEditBankName.getText().toString().trim().length() == 0
				|| mEditAccountNumber.getText().toString().trim().length() == 0
				|| mEditAba.getText().toString().trim().length() == 0
				|| mEditNameOnAccount.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "Please enter all bank details", Toast.LENGTH_SHORT).show();
			return;
		}
		billingInfo.setBankName(mEditBankName.getText().toString().trim());
		billingInfo.setAccountNumber(mEditAccountNumber.getText().toString().trim());
		billingInfo.setAba(mEditAba.getText().toString().trim());
		billingInfo.setNameOnAccount(mEditNameOnAccount.getText().toString().trim());
		if (mDraftChkBox.isChecked()) {
			billingInfo.setDraftBy("EFT");
		}
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			presenter.saveMemberInfo(billingInfo);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onEditMemberSuccess(BillingInfo billingInfo) {
		App.getInstance().dismissProgressDialog();
		this.billingInfo = billingInfo;
		mEditBankName.setText(billingInfo.getBankName());
		mEditAccountNumber.setText(billingInfo.getAccountNumber());
		mEditAba.setText(billingInfo.getAba());
		mEditNameOnAccount.setText(billingInfo.getNameOnAccount());
		if ("EFT".equals(billingInfo.getDraftBy())) {
			mDraftChkBox.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveMemberSuccess() {
		App.getInstance().dismissProgressDialog();
		setResult(RESULT_OK);
		Toast.makeText(this, "Details Saved Successfully", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onNetworkErrorBookReservation() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageBookReservation(String message) {
		App.getInstance().dismissProgressDialog();
		if (message != null)
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStatementSuccess(StatementInfo statementInfo) {
		Log.d("CSI", "PMD issue");
	}
}
