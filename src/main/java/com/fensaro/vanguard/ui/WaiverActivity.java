/*
 * Shows the waiver text handed in by the booking flow, with Accept and Deny buttons coloured by
 * DynamicWhiteLabelColor. onCreate copies the booking details from the intent extras into fields.
 * Deny just closes the screen. Accept passes those details on to AddParticipantActivity and closes
 * this screen, so the waiver is not left behind it in the back stack. A restore after the system
 * recreates the activity restarts the app instead of rebuilding the screen.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;

/**
 * Purpose of this class is to get the waiver accepted by the customer
 */

public class WaiverActivity extends Activity implements View.OnClickListener, CustomDialog.OnDialogActionListener {

	private String scheduleId;
	private String memberFee;
	private String paymentRequiredAt;
	private String scheduleGuid;
	private String serviceGuids;
	private String classInfo;
	private String classType;
	private String classTime;
	private int mSSCount;
	private boolean isSSOnly;
	private boolean iswaitlist;
	private String waiverText;
	private CustomDialog waiverDialog;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_waiver);
		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>BOOKING PROCESS</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The intent must carry extras. Absent string keys leave their fields null, and absent int
		// or boolean keys leave 0 or false; these values are passed on unchanged when the user
		// accepts.
		Bundle bundle = getIntent().getExtras();
		paymentRequiredAt = bundle.getString("PaymentRequiredAt");
		serviceGuids = bundle.getString("GUID");
		classInfo = bundle.getString("Category");
		classType = bundle.getString("ProgramName");
		classTime = bundle.getString("timeExpected");
		mSSCount = bundle.getInt("SSCount");
		isSSOnly = bundle.getBoolean("SSOnly");
		iswaitlist = bundle.getBoolean("iswaitlist");
		waiverText = bundle.getString("WaiverText");
		scheduleGuid = bundle.getString("ScheduleGuid");
		waiverDialog = new CustomDialog(this);
		initUi();
		setwhiteLabelColor();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	private void initUi() {
		Button deny = (Button) findViewById(R.id.btn_deny);
		Button accept = (Button) findViewById(R.id.btn_accept);
		TextView WaiverDesc = (TextView) findViewById(R.id.tv_desc);
		deny.setOnClickListener(this);
		accept.setOnClickListener(this);
		// The schedule id is read here from the same extras rather than in onCreate.
		scheduleId = getIntent().getExtras().getString("ScheduleId");
		WaiverDesc.setText(waiverText);
	}

	private void setwhiteLabelColor() {
		RelativeLayout warningMainLayout = (RelativeLayout) findViewById(R.id.waiver_main);
		// The background image loads into the root layout, and onDestroy clears it again.
		new SetBackgroundImageTask(warningMainLayout).execute(new URL[0]);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		findViewById(R.id.tv_waiver).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		findViewById(R.id.btn_deny).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		findViewById(R.id.btn_accept).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		TextView desc = (TextView) findViewById(R.id.tv_waiver);

		ScrollView waiverTint = (ScrollView) findViewById(R.id.sv_waiver);
		// A translucent tint over the scroll area keeps the waiver text readable on top of the
		// background image.
		waiverTint.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));

		Button acceptClass = (Button) findViewById(R.id.btn_deny);
		Button denyClass = (Button) findViewById(R.id.btn_accept);
		desc.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		// Both buttons get the secondary text colour, which matches the secondary background set
		// above.
		acceptClass.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		denyClass.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_deny:
			finish();
			break;
		case R.id.btn_accept:
			// The forwarded extras reuse the incoming key names. WaiverText and
			// ScheduleId-specific reads are not repeated; only the fields listed here are passed
			// on.
			Intent intent = new Intent(this, AddParticipantActivity.class);
			intent.putExtra("ScheduleId", scheduleId);
			intent.putExtra("memberFee", memberFee);
			intent.putExtra("PaymentRequiredAt", paymentRequiredAt);
			intent.putExtra("iswaitlist", iswaitlist);
			intent.putExtra("SSOnly", isSSOnly);
			intent.putExtra("SSCount", mSSCount);
			intent.putExtra("ProgramName", classType);
			intent.putExtra("timeExpected", classTime);
			intent.putExtra("ScheduleGuid", scheduleGuid);
			intent.putExtra("GUID", serviceGuids);
			intent.putExtra("Category", classInfo);
			startActivity(intent);
			// Finishing after starting the next screen removes the waiver from the back stack, so
			// Back from AddParticipantActivity goes to the screen that opened the waiver.
			finish();
			break;

		default:
			break;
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
	public void actionOnCancel(int dialogFrom) {
		Log.d("CSI", "ok Clicked");
	}


	@Override
	public void actionOnOK(int dialogFrom) {
		Log.d("CSI", "cancel Clicked");
	}

	@Override
	public void onDeviceBackPressed() {

	}
	@Override
	protected void onDestroy() {
		// A dialog still showing is cancelled before teardown so it does not outlive its window.
		// The background is then cleared as in TryUsActivity.
		if (waiverDialog != null && waiverDialog.isShowing()) {
			waiverDialog.cancel();
		}

		RelativeLayout lay = (RelativeLayout) findViewById(R.id.waiver_main);
		lay.setBackgroundResource(0);
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Back closes an open dialog and then the activity in the same press.
		if (waiverDialog != null && waiverDialog.isShowing()) {
			waiverDialog.cancel();
		}
		super.onBackPressed();

	}
}
