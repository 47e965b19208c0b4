/*
 * Shows a read-only list of invoice payments that the launching intent passes in its extras under
 * "PaymentList". onCreate reads the list, colors the action bar from the white-label settings,
 * creates a dialog and then calls initUI, which loads the background image and binds the list
 * adapter. The dialog is closed in onBackPressed and onDestroy if it is showing, and its listener
 * callbacks do nothing.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.InvoicePayment;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.ui.adapter.TransactionPaymentListAdapter;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivity extends Activity implements
		CustomDialog.OnDialogActionListener {
	private List<InvoicePayment> paymentList;
	private CustomDialog viewTransHistoryDialog;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();

		// The extra must be an ArrayList of InvoicePayment; the unchecked cast here is what the
		// SuppressWarnings on onCreate covers.
		paymentList = (ArrayList<InvoicePayment>) b.getSerializable("PaymentList");
		// The title is wrapped in an HTML font tag so that Html.fromHtml can color it with the
		// white-label primary text color.
		String actionBar = "<font color='"
				+ DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
				+ "PAYMENT DETAILS" + "</font>";

		getActionBar().setTitle(Html.fromHtml(actionBar));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));

		// The up arrow sends android.R.id.home, which onOptionsItemSelected handles by finishing.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		viewTransHistoryDialog = new CustomDialog(this);

		initUI();
	}

	/**
	 * Restarts the app when the activity is restored after the process was killed.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	private void initUI() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_contracts);
		SetBackgroundImageTask bgTask = new SetBackgroundImageTask(rl);
		bgTask.execute();

		ListView listView = (ListView) findViewById(R.id.lv_common);
		// The adapter takes an ArrayList, so the list is cast back to the type it was read as in
		// onCreate.
		listView.setAdapter(new TransactionPaymentListAdapter(this,
				(ArrayList<InvoicePayment>) paymentList));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		}

		return false;
	}

	@Override
	protected void onDestroy() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_contracts);
		// Removes the background that SetBackgroundImageTask put on this layout in initUI before
		// the activity is torn down.
		rl.setBackgroundResource(0);
		if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing()) {
			viewTransHistoryDialog.dismiss();
		}
		super.onDestroy();
	}

	public void onBackPressed() {
		super.onBackPressed();
		if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing()) {
			viewTransHistoryDialog.dismiss();
		}
	}

	@Override
	public void actionOnCancel(int code) {
	}

	@Override
	public void actionOnOK(int code) {
	}

	@Override
	public void onDeviceBackPressed() {
	}

}
