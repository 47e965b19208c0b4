/*
 * Lets the user choose between paying with a card on file and paying with another card, then hands
 * the payment details on. Both choices copy the same six extras (total amount, site id, expected
 * time, program name, payment source and the schedule-cancel flag) from the intent that started
 * this screen. They put these into an intent for CardOnFileActivity or OtherCardActivity, register
 * this activity in the app-wide activities list, start the chosen screen and finish. The intent
 * that opens this screen must carry extras, because getExtras() returns null otherwise and both
 * click paths read from it.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

public class SelectCardActivity extends Activity implements View.OnClickListener {

	private Button cardOnFileButton;
	private Button otherCardButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_card);

		cardOnFileButton = (Button) findViewById(R.id.btn_card_on_file);
		otherCardButton = (Button) findViewById(R.id.btn_other_card);
		// The card-on-file button is forced visible whatever the layout says, and both buttons are
		// then colored from the white-label secondary colors.
		cardOnFileButton.setVisibility(View.VISIBLE);

		cardOnFileButton.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		otherCardButton.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

		cardOnFileButton.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		otherCardButton.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

		cardOnFileButton.setOnClickListener(this);
		otherCardButton.setOnClickListener(this);

	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		/*
		 * The other button's listener is removed so that only one payment
		 * screen can be started from here.
		 */
		case R.id.btn_card_on_file:
			otherCardButton.setOnClickListener(null);
			// This activity is added to App's activities list before it finishes itself further
			// down.
			App.getInstance().activities.add(SelectCardActivity.this);
			Intent intentSale = new Intent(this, CardOnFileActivity.class);
			// A missing string extra comes back as null and is forwarded as null, while the cancel
			// flag falls back to false.
			String paramAmount = getIntent().getExtras().getString(
					"TotalAmount");
			String paramSiteId = getIntent().getExtras().getString("SiteID");
			String paramTimeExpirey = getIntent().getExtras().getString(
					"timeExpected");
			String paramProgramName = getIntent().getExtras().getString(
					"ProgramName");
			String paramPaymentFrom = getIntent().getExtras().getString(
					"PaymentFrom");
			boolean paramCancel = getIntent().getExtras().getBoolean(
					"ScheduleCancel", false);
			intentSale.putExtra("TotalAmount", paramAmount);
			intentSale.putExtra("SiteID", paramSiteId);
			intentSale.putExtra("ProgramName", paramProgramName);
			intentSale.putExtra("timeExpected", paramTimeExpirey);
			intentSale.putExtra("PaymentFrom", paramPaymentFrom);
			intentSale.putExtra("ScheduleCancel", paramCancel);
			startActivity(intentSale);
			// Finishing here removes this chooser, so Back from the payment screen does not return
			// to it.
			finish();
			break;

		case R.id.btn_other_card:
			cardOnFileButton.setOnClickListener(null);
			App.getInstance().activities.add(SelectCardActivity.this);
			Intent intentPay = new Intent(this, OtherCardActivity.class);
			// These variables were declared in the previous case; a switch body is a single scope
			// in Java, so they are reused here and assigned afresh.
			paramAmount = getIntent().getExtras().getString("TotalAmount");
			paramSiteId = getIntent().getExtras().getString("SiteID");
			paramTimeExpirey = getIntent().getExtras()
					.getString("timeExpected");
			paramProgramName = getIntent().getExtras().getString("ProgramName");
			paramPaymentFrom = getIntent().getExtras()
					.getString("PaymentFrom");
			paramCancel = getIntent().getExtras().getBoolean("ScheduleCancel",
					false);
			intentPay.putExtra("TotalAmount", paramAmount);
			intentPay.putExtra("SiteID", paramSiteId);
			intentPay.putExtra("ProgramName", paramProgramName);
			intentPay.putExtra("timeExpected", paramTimeExpirey);
			intentPay.putExtra("PaymentFrom", paramPaymentFrom);
			intentPay.putExtra("ScheduleCancel", paramCancel);
			startActivity(intentPay);
			finish();
			break;

		default:
			break;
		}
	}
}
