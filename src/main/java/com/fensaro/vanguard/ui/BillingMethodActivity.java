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
 * A billing method screen of the member (EFT, statement): loads the billing info, shows it, and saves
 * it with dues switched to this method when its check box is ticked. RESULT_OK after a save makes
 * FinancailActivity reload.
 */
public abstract class BillingMethodActivity extends Activity implements View.OnClickListener, EditFinancialView {

	protected CheckBox mDraftChkBox;
	protected FinancialPresenterImpl presenter;
	protected BillingInfo billingInfo;
	/**
	 * Draft method this screen offers; save writes it and onEditMemberSuccess compares against it.
	 */
	private String draftBy;

	/**
	 * Sets up the screen (its layout already set) under the given title, with the given check box
	 * choosing the draft method draftBy, and loads the billing info.
	 */
	protected void setUp(String title, int draftChkBoxId, int doneId, String draftBy) {
		this.draftBy = draftBy;
		// Loads the white-label background into the parent layout in the background.
		new SetBackgroundImageTask((RelativeLayout) findViewById(R.id.parent_relative)).execute();
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>" + title + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mDraftChkBox = (CheckBox) findViewById(draftChkBoxId);
		findViewById(R.id.rl_detail).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		Button btnDone = (Button) findViewById(doneId);
		btnDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnDone.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnDone.setOnClickListener(this);

		// The method can only be chosen when changing the auto-pay method is allowed.
		if (!new CSIPreferences(this).getBoolean("AllowAutoPayMethodChange")) {
			mDraftChkBox.setVisibility(View.GONE);
		}

		// billingInfo is set only by onEditMemberSuccess, so save depends on this load having
		// answered.
		presenter = new FinancialPresenterImpl(this, new EditFinancialInteractorImpl(new CommuncationHelper()));
		// Without a network nothing is loaded and no progress dialog is shown.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			presenter.getMemberInfo();
		}
	}

	/** Shows the loaded billing info. */
	protected abstract void showBillingInfo(BillingInfo billingInfo);

	/** Saves the billing info, with dues switched to this method when its check box is ticked. */
	protected void save() {
		// An unticked box leaves the member's current draft method unchanged.
		if (mDraftChkBox.isChecked()) {
			billingInfo.setDraftBy(draftBy);
		}
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			presenter.saveMemberInfo(billingInfo);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After a restore the app restarts and this screen closes rather than being rebuilt from
		// saved state.
		Util.restartApp(this);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the screen without saving or setting a result.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onEditMemberSuccess(BillingInfo billingInfo) {
		this.billingInfo = billingInfo;
		// draftBy is the receiver, so a null draft method from the server just counts as
		// different. The box is hidden when the member already uses this method.
		if (draftBy.equals(billingInfo.getDraftBy())) {
			mDraftChkBox.setVisibility(View.GONE);
		}
		showBillingInfo(billingInfo);
	}

	@Override
	public void onStatementSuccess(StatementInfo statementInfo) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onSaveMemberSuccess() {
		App.getInstance().dismissProgressDialog();
		// The result is set before finish so the caller receives it.
		setResult(RESULT_OK);
		Toast.makeText(this, "Details Saved Successfully", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onNetworkErrorBookReservation() {
		// A network error only closes the progress dialog; no message is shown.
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageBookReservation(String message) {
		App.getInstance().dismissProgressDialog();
		// A null message only closes the dialog.
		if (message != null)
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
