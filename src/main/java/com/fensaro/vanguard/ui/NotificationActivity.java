/*
 * Shows a push message from the PushTitle, PushMessage and PushURL extras and lets the user
 * dismiss it or open its link. onCreate reads the extras, picks one of two button layouts
 * depending on whether a URL is present, fills the texts and then applies the white-label colors.
 * onClick either finishes the screen or hands the link to a viewer app. The url field is the only
 * state that onCreate and onClick share.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;

public class NotificationActivity extends Activity implements View.OnClickListener
{
	private Button btnOk;
	private Button btnOk1;
	private Button btnOpenURL;
	private TextView tvTitle;
	private TextView tvMessage;
	/**
	 * Set once in onCreate from the PushURL extra. The open-link button gets a listener only when
	 * this is non-empty, so onClick can call startsWith on it without a null check.
	 */
	private String url;

	private RelativeLayout relative;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super .onCreate(savedInstanceState);

		setContentView(R.layout.activity_notification);

		Intent intent = getIntent();
		// getExtras() is used without a check, so the launching intent must carry extras.
		Bundle bundle = intent.getExtras();

		String title = bundle.getString("PushTitle");
		String message = bundle.getString("PushMessage");
		url = bundle.getString("PushURL");

		btnOk = (Button) findViewById(R.id.btn_notification_ok);
		btnOk1 = (Button) findViewById(R.id.btn_notification_ok_nourl);
		btnOpenURL = (Button) findViewById(R.id.btn_notification_openurl);

		tvTitle = (TextView) findViewById(R.id.tv_notification_title);
		tvMessage = (TextView) findViewById(R.id.tv_notification_msg);

		relative = (RelativeLayout) findViewById(R.id.rl_bottom);

		// If URL is empty then hide bottom relative. Otherwise show Open Url
		// and OK buttons.
		if (url != null && url.length() > 0)
		{
			relative.setVisibility(View.VISIBLE);
			btnOk.setOnClickListener(this);
			btnOpenURL.setOnClickListener(this);
		}
		else
		{
			relative.setVisibility(View.GONE);
			// With no URL the whole bottom bar is hidden and the separate OK button is shown
			// instead. Only the visible OK button gets this activity as its listener.
			btnOk1.setVisibility(View.VISIBLE);
			btnOk1.setOnClickListener(this);
		}

		if (title != null && title.length() > 0)
		{
			tvTitle.setText(title);
		}
		else
		{
			tvTitle.setText("Notifiaction");
		}

		if (message != null && message.length() > 0)
		{
			tvMessage.setText(message);
		}
		else if (url != null)
		{
			tvMessage.setText(url);
		}

		// Must run after the views are bound, because setwhiteLabelColor uses the tvTitle and
		// button fields.
		setwhiteLabelColor();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super .onRestoreInstanceState(savedInstanceState);
		// A restore from saved state does not rebuild this screen; it restarts the app and closes
		// this activity.
		Util.restartApp(NotificationActivity.this);
		finish();
	}

	private void setwhiteLabelColor()
	{
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.waiver_main);
		new SetBackgroundImageTask(layout)
				.execute(new URL[0]);

		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
		// DynamicWhiteLabelColor getter must return a color string such as #RRGGBB.
		findViewById(R.id.tv_notification_title)
				.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		findViewById(R.id.btn_notification_ok)
				.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		findViewById(R.id.btn_notification_ok_nourl)
				.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		findViewById(R.id.btn_notification_openurl)
				.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

		tvTitle.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

		btnOk.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnOk1.setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		btnOpenURL
				.setTextColor(Color
						.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

	}

	@Override
	public void onClick(View v)
	{

		if (v.getId() == R.id.btn_notification_ok
				|| v.getId() == R.id.btn_notification_ok_nourl)
		{
			finish();
		}
		else if (v.getId() == R.id.btn_notification_openurl)
		{
			String link = url;

			if (!url.startsWith("http://") && !url.startsWith("https://"))
			{
				link = "http://" + url;
			}

			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(link));
			startActivity(i);
		}
	}

	@Override
	protected void onDestroy()
	{
		super .onDestroy();
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.waiver_main);
		// Clearing the root background on destroy drops the drawable the layout holds.
		mainLayout.setBackgroundResource(0);
	}

	/**
	 * Back is ignored, so the screen closes only through one of the OK buttons.
	 */
	@Override
	public void onBackPressed()
	{
		// Do nothing.
	}
}
