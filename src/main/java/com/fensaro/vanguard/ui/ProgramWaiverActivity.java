/*
 * Displays the waiver text passed in the "Waiver" intent extra and asks the user to accept or deny
 * it. Deny closes the screen. Accept, when the network check passes, records this activity in
 * App's activities list and opens MemberSelectionActivity, passing the isEnrollInWaitlist flag
 * through unchanged.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

/**
 * Program Waiver details
 * 
 */
public class ProgramWaiverActivity extends Activity
		implements View.OnClickListener {

	/**
	 * Read from the intent with a default of false and passed unchanged to the member selection
	 * screen.
	 */
	private boolean isEnrollInWaitlist;
	private TextView tvDesc;
	private String waiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_waiver);
		RelativeLayout rl_waiver = (RelativeLayout) findViewById(R.id.waiver_main);
		new SetBackgroundImageTask(rl_waiver).execute();

		// Unlike the other screens, the title color is fixed here and not taken from the
		// white-label palette.
		getActionBar().setTitle(
				Html.fromHtml("<font color='#000000'>BOOKING PROCESS</font>"));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// initUi must run first because getIntentData writes into tvDesc, which initUi assigns.
		initUi();
		getIntentData();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A recreated instance restarts the app and closes instead of restoring its state.
		Util.restartApp(this);
		finish();
	}

	/**
	 * Initiates all the views
	 */
	private void initUi() {
		ScrollView sv_waiver = (ScrollView) findViewById(R.id.sv_waiver);
		sv_waiver.setBackgroundColor(getResources().getColor(
				R.color.color_white_transparent));
		Button btn_deny = (Button) findViewById(R.id.btn_deny);
		Button btn_accept = (Button) findViewById(R.id.btn_accept);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		btn_deny.setOnClickListener(this);
		btn_accept.setOnClickListener(this);
		findViewById(R.id.tv_waiver).setBackgroundColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentBG()));
		findViewById(R.id.btn_deny).setBackgroundColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryBG()));
		findViewById(R.id.btn_accept).setBackgroundColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryBG()));

		TextView tv_waiver = (TextView) findViewById(R.id.tv_waiver);
		tv_waiver.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getAccentTextColor()));
		
		btn_deny.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryTextColor()));
		
		btn_accept.setTextColor(Color.parseColor(
				DynamicWhiteLabelColor.getSecondaryTextColor()));
	}

	/**
	 * Fetching data passing through Intent
	 */
	private void getIntentData() {
		// Needs an intent with extras; a missing "Waiver" key yields null, which leaves the
		// description empty.
		this.waiver = getIntent().getExtras().getString("Waiver");
		isEnrollInWaitlist = getIntent().getBooleanExtra("isEnrollInWaitlist",
				false);
		tvDesc.setText(waiver);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_deny) {
			finish();
		} else if (v.getId() == R.id.btn_accept) {
			if (Util.checkNetworkStatus(ProgramWaiverActivity.this)) {
				// Recorded before the next screen starts, so this screen stays in App's list while
				// member selection runs.
				App.getInstance().activities.add(this);
				Intent intent = new Intent(ProgramWaiverActivity.this,
						MemberSelectionActivity.class);
				intent.putExtra("isEnrollInWaitlist", isEnrollInWaitlist);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		RelativeLayout rl_waiver = (RelativeLayout) findViewById(R.id.waiver_main);
		// Removes the background that SetBackgroundImageTask set on this layout.
		rl_waiver.setBackgroundResource(0);
		super.onDestroy();
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
