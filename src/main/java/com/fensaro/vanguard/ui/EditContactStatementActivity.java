package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
 * Statement billing of the member: shows the address statements go to and lets dues be paid by
 * statement (draft method "None"). RESULT_OK after a save makes FinancailActivity reload.
 */
public class EditContactStatementActivity extends Activity implements View.OnClickListener, EditFinancialView {

	private TextView mTextAddress;
	private CheckBox mDraftChkBox;
	private FinancialPresenterImpl presenter;
	private BillingInfo billingInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_contact_statement);

		new SetBackgroundImageTask((RelativeLayout) findViewById(R.id.parent_relative)).execute();
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>STATEMENT</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mTextAddress = (TextView) findViewById(R.id.tv_statement_address);
		mDraftChkBox = (CheckBox) findViewById(R.id.ch_statement_isselected);
		findViewById(R.id.rl_detail).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		Button btnDone = (Button) findViewById(R.id.btn_statement_done);
		btnDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnDone.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnDone.setOnClickListener(this);

		// Statement can only be chosen when changing the auto-pay method is allowed.
		if (!new CSIPreferences(this).getBoolean("AllowAutoPayMethodChange")) {
			mDraftChkBox.setVisibility(View.GONE);
		}

		presenter = new FinancialPresenterImpl(this, new EditFinancialInteractorImpl(new CommuncationHelper()));
		// The billing info is loaded first and the statement address after it, under one dialog.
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

	/**
	 * Saves only when statement was ticked; otherwise there is nothing to change and the screen
	 * closes.
	 */
	@Override
	public void onClick(View v) {
		if (billingInfo != null && mDraftChkBox.isChecked()) {
			billingInfo.setDraftBy("None");
			if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				presenter.saveMemberInfo(billingInfo);
			}
		} else {
			finish();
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
		this.billingInfo = billingInfo;
		if ("None".equals(billingInfo.getDraftBy())) {
			mDraftChkBox.setVisibility(View.GONE);
		}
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
}
