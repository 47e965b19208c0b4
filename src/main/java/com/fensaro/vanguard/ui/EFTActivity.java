package com.fensaro.vanguard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;

/**
 * Bank draft (EFT) details of the member: the bank account of the billing info is shown and saved,
 * and dues may be switched to bank draft.
 */
public class EFTActivity extends BillingMethodActivity {

	private EditText mEditBankName;
	private EditText mEditAccountNumber;
	private EditText mEditAba;
	private EditText mEditNameOnAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_contact_eft);
		mEditBankName = (EditText) findViewById(R.id.et_eft_bank_name);
		mEditAccountNumber = (EditText) findViewById(R.id.et_eft_account_number);
		mEditAba = (EditText) findViewById(R.id.et_eft_aba);
		mEditNameOnAccount = (EditText) findViewById(R.id.et_eft_name_on_account);
		setUp("EFT", R.id.ch_eft_isselected, R.id.btn_eft_done, "EFT");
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
		save();
	}

	@Override
	protected void showBillingInfo(BillingInfo billingInfo) {
		App.getInstance().dismissProgressDialog();
		mEditBankName.setText(billingInfo.getBankName());
		mEditAccountNumber.setText(billingInfo.getAccountNumber());
		mEditAba.setText(billingInfo.getAba());
		mEditNameOnAccount.setText(billingInfo.getNameOnAccount());
	}
}
