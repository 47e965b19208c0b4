package com.fensaro.vanguard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.dataobjects.transfer.BillingInfo;
import com.fensaro.vanguard.dataobjects.transfer.StatementInfo;

/**
 * Statement billing of the member: shows the address statements go to and lets dues be paid by
 * statement (draft method "None").
 */
public class EditContactStatementActivity extends BillingMethodActivity {

	private TextView mTextAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_contact_statement);
		mTextAddress = (TextView) findViewById(R.id.tv_statement_address);
		setUp("STATEMENT", R.id.ch_statement_isselected, R.id.btn_statement_done, "None");
	}

	/**
	 * Saves only when statement was ticked; otherwise there is nothing to change and the screen
	 * closes.
	 */
	@Override
	public void onClick(View v) {
		if (billingInfo != null && mDraftChkBox.isChecked()) {
			save();
		} else {
			finish();
		}
	}

	/** The billing info is loaded first and the statement address after it, under one dialog. */
	@Override
	protected void showBillingInfo(BillingInfo billingInfo) {
		presenter.getStatementInfo();
	}

	@Override
	public void onStatementSuccess(StatementInfo statementInfo) {
		App.getInstance().dismissProgressDialog();
		StringBuilder address = new StringBuilder();
		for (String line : new String[] {statementInfo.getAddress1(), statementInfo.getAddress2(), statementInfo.getAddress3()}) {
			if (line != null && line.length() > 0) {
				address.append(line).append('\n');
			}
		}
		address.append(statementInfo.getCity()).append(", ").append(statementInfo.getState())
				.append(' ').append(statementInfo.getZip());
		mTextAddress.setText(address);
	}
}
