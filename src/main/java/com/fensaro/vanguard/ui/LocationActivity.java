package com.fensaro.vanguard.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.fragment.DetailViewFragment;

/**
 * A guest's chosen site: hosts DetailViewFragment with the site extras (Latitude, Longitude,
 * Address, Phone, Email, siteName, Siteid, Description) as its arguments. The site is saved
 * with "isLoggedIn" so the splash screen reopens this screen on the next launch.
 */
public class LocationActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		// The fragment's own header carries the site name and the map and login icons.
		getActionBar().hide();

		Bundle bundle = getIntent().getExtras();
		CSIPreferences prefs = new CSIPreferences(this);
		prefs.addOrUpdateBoolean("isLoggedIn", true);
		// Latitude and longitude are stored as text; the splash screen parses them back.
		prefs.addOrUpdateString("Latitude", String.valueOf(bundle.getDouble("Latitude")));
		prefs.addOrUpdateString("Longitude", String.valueOf(bundle.getDouble("Longitude")));
		prefs.addOrUpdateString("Address", bundle.getString("Address"));
		prefs.addOrUpdateString("Phone", bundle.getString("Phone"));
		prefs.addOrUpdateString("Email", bundle.getString("Email"));
		prefs.addOrUpdateString("siteName", bundle.getString("siteName"));
		prefs.addOrUpdateString("Siteid", bundle.getString("Siteid"));
		prefs.addOrUpdateString("Description", bundle.getString("Description"));

		DetailViewFragment detailViewFragment = new DetailViewFragment();
		detailViewFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_location, detailViewFragment).commit();
	}
}
