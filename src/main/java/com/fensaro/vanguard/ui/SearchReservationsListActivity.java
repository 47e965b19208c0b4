/*
 * Shows a reservations menu of up to five module buttons, each of which opens
 * ReservatonsSectionedActivity set up for one kind of schedule. During onCreate the action bar is
 * themed from DynamicWhiteLabelColor, and initUi decides which buttons to reveal from the category
 * list held by SearchReservationsModelItems. A click goes through onClick, which picks a request
 * start tag, a service address, a display name and an end tag for that button.
 * startSectionedReservationActivity then passes these four values on as intent extras, but only
 * when the network check succeeds.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.LinearLayoutSetImageTask;

import java.net.URL;
import java.util.ArrayList;

public class SearchReservationsListActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserved_list);

		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>RESERVATIONS</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color
						.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		initUi();
	}
	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// When the system recreates this activity from saved state, the app is restarted and this
		// instance is closed instead of rebuilding the screen from the bundle.
		Util.restartApp(this);
		finish();
	}

	private void initUi() {
		LinearLayout hashSet = (LinearLayout) findViewById(R.id.searchreservationlist_main);
		new LinearLayoutSetImageTask(hashSet)
				.execute(new URL[] {});

		ArrayList<Util.Modules> category = SearchReservationsModelItems.getInstance()
				.getCategory();

		Button btn_classes = (Button) findViewById(R.id.btn_classes);
		Button btn_camp = (Button) findViewById(R.id.btn_camp);
		Button btn_spa = (Button) findViewById(R.id.btn_spa);
		Button btn_programs = (Button) findViewById(R.id.btn_programs);
		Button btn_booking = (Button) findViewById(R.id.btn_bookinfs);

		// With a null or empty category list every button is shown. Otherwise a button is made
		// visible only when some module's names contain its label, and any button that is never
		// matched keeps the visibility the layout gives it. For example, a single module whose
		// names contain "Spa" and "Camp" reveals just those two buttons.
		if (category != null && !category.isEmpty()) {
			for (Util.Modules mod : category) {
				if (mod.getNames().contains("Camp")) {
					btn_camp.setVisibility(View.VISIBLE);
				}
				if (mod.getNames().contains("Classes")) {
					btn_classes.setVisibility(View.VISIBLE);
				}
				if (mod.getNames().contains("Programs")) {
					btn_programs.setVisibility(View.VISIBLE);
				}
				if (mod.getNames().contains("Bookings")) {
					btn_booking.setVisibility(View.VISIBLE);
				}
				if (mod.getNames().contains("Spa")) {
					btn_spa.setVisibility(View.VISIBLE);
				}
			}
		} else {

			btn_camp.setVisibility(View.VISIBLE);
			btn_classes.setVisibility(View.VISIBLE);
			btn_programs.setVisibility(View.VISIBLE);
			btn_booking.setVisibility(View.VISIBLE);
			btn_spa.setVisibility(View.VISIBLE);

		}

		// Listeners are attached to all five buttons whatever their visibility, and onClick tells
		// the buttons apart by view id.
		btn_classes.setOnClickListener(this);
		btn_camp.setOnClickListener(this);
		btn_spa.setOnClickListener(this);
		btn_programs.setOnClickListener(this);
		btn_booking.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.searchreservationlist_main);
		// Clearing the background resource drops the layout's background drawable before the
		// activity is torn down.
		lay.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		// Any item other than the home arrow is reported as unhandled.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bookinfs:
			startSectionedReservationActivity("<apis:GetSCHSchedules>",
					"http://www.club-backend.example/ApiService/GetSCHSchedules",
					"Bookings", "</apis:GetSCHSchedules>");
			break;

		case R.id.btn_camp:
			// Camp passes an empty address and an empty end tag, so only its label and display
			// name carry data to the next screen.
			startSectionedReservationActivity("Camp", "", "Camp", "");
			break;

		case R.id.btn_classes:
			startSectionedReservationActivity("<apis:GetGroupExSchedules>",
					"http://www.club-backend.example/ApiService/GetGroupExSchedules",
					"Classes", "</apis:GetGroupExSchedules>");
			break;

		case R.id.btn_programs:
			startSectionedReservationActivity("programs",
					"http://www.club-backend.example/ApiService/GetSPASchedules",
					"Programs", "");
			break;
		case R.id.btn_spa:
			startSectionedReservationActivity("<apis:GetSPASchedules>",
					"http://www.club-backend.example/ApiService/GetSPASchedules",
					"Spa", "</apis:GetSPASchedules>");
			break;
		}
	}

	public void startSectionedReservationActivity(String selectedModule,
			String url, String selectedModuleName, String endTag) {
		// When Util.checkNetworkStatus reports no connection, the click does nothing and no screen
		// is opened.
		if (Util.checkNetworkStatus(this)) {
			Intent intent = new Intent(this,
					ReservatonsSectionedActivity.class);
			intent.putExtra("selectedModule", selectedModule);
			intent.putExtra("endtag", endTag);
			intent.putExtra("selectedModuleName", selectedModuleName);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

}
