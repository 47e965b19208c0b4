/*
 * Shows an about screen with the app's version name and configuration values. The credit card URL
 * and base URL come from string resources, and the company endpoint URL and push hub name come
 * from CSIPreferences. The action bar, title and close button take their colors from the
 * white-label color getters. Both the close button and the home arrow finish the activity.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

public class HelpActivity extends Activity implements View.OnClickListener {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		getActionBar().setTitle(Html.fromHtml("<font color='"+DynamicWhiteLabelColor.getPrimaryTextColor()+"'>ABOUT THE APP</font>"));
		// Color.parseColor throws IllegalArgumentException if the white-label string is not a
		// valid color such as #RRGGBB.
		getActionBar().setBackgroundDrawable( new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		initUi();
	}

	/**
	 * Recreation from saved state restarts the app and closes this screen instead of rebuilding
	 * it.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		this.finish();
	}

	private void initUi() {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rl_help);
		// Loads the white-label background into the root layout asynchronously; onDestroy removes
		// it again.
		SetBackgroundImageTask imageLoaderTask1 = new SetBackgroundImageTask(mainLayout);
		imageLoaderTask1.execute();
		Button btnClose = (Button)findViewById(R.id.btn_help_close);
		btnClose.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnClose.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnClose.setOnClickListener(this);
		TextView tv_version = (TextView)findViewById(R.id.tv_version);
		TextView tv_creditcard_url = (TextView)findViewById(R.id.tv_creditcard_url);
		TextView tv_wl_url = (TextView)findViewById(R.id.tv_wl_url);
		TextView tv_endpoint_url = (TextView)findViewById(R.id.tv_endpoint_url);
		TextView tv_azurehub_name = (TextView)findViewById(R.id.tv_azurehub_name);
		
		// If the package lookup fails, the version line keeps its layout text and the exception is
		// only printed.
		try {
			tv_version.setText("Version Number "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		CSIPreferences pref = new CSIPreferences(this);
		String ccurl = this.getResources().getString(R.string.Credit_Card_Url);
		String wlurl = this.getResources().getString(R.string.baseurl);
		String wl_endpointurl = pref.getString("CompanyEndpointURL");
		String azure_hub_name=pref.getString("PushHubName");
		
		tv_creditcard_url.setText("Credit Card REST URL : "+ccurl);
		tv_wl_url.setText("Whitelabel URL : "+wlurl);
		tv_endpoint_url.setText("Endpoint URL : "+wl_endpointurl );
		tv_azurehub_name.setText("Hub Name : "+azure_hub_name);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_help_close){
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the background set by the image task so the root view no longer holds that
		// drawable.
		RelativeLayout bg = (RelativeLayout) findViewById(R.id.rl_help);
		bg.setBackgroundResource(0);
	}

	/**
	 * Only the home arrow is handled; other items return false so default handling applies.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		}
		return false;
	}
}
