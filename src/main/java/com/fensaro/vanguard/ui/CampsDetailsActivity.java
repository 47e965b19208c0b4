/*
 * Shows a camp's type, name and date range from the launching intent, then asks a presenter for
 * the camp's enrolment text using the camp id. initUi fills and themes the labels, and checkTime
 * turns the start and end timestamps into a "start - end" line. The request is only sent when the
 * network is available. Its outcome arrives through the CampView callbacks, each of which
 * dismisses the progress dialog, but only onSuccess writes to the screen. After a state restore
 * the app is restarted instead of this screen being rebuilt.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.CampEnrolPresenterImpl;
import com.fensaro.vanguard.services.CampEnrollInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.CampView;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CampsDetailsActivity extends Activity implements CampView
{
	/**
	 * Copied from the intent extras in onCreate; initUi and checkTime read them, so they must be
	 * set before initUi runs.
	 */
	private String className, classType, startTime, endTime;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_camp_details);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.campdetail_main);
		SetBackgroundImageTask task = new SetBackgroundImageTask(layout);
		task.execute();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		String campid;
		Bundle extras = getIntent().getExtras();
		classType = extras.getString("classType");
		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>CAMP DETAILS</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));

		className = extras.getString("className");
		campid = extras.getString("campid");
		startTime = extras.getString("STARTTIME");
		endTime = extras.getString("ENDTIME");

		// Runs before the request, so the labels are filled even when the device is offline or the
		// response is slow.
		initUi();

		// When offline no dialog is shown and no request is made, so tv_date_info keeps whatever
		// text the layout gives it.
		if (Util.checkNetworkStatus(this))
		{
			App.getInstance().showProgressDialog("Loading..", this, false);
			// The presenter is built per call with this activity as its view, so the result comes
			// back through onSuccess or one of the failure callbacks below.
			CampEnrolPresenterImpl campPresenterImpl = new CampEnrolPresenterImpl(new CampEnrollInteractorImpl(new CommuncationHelper()), this);
			campPresenterImpl.sendCamperId(campid);
		}

	}

	@Override protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		// Restored state is not reused; the app restarts and this screen closes.
		Util.restartApp(CampsDetailsActivity.this);
		finish();
	}
	
	private void initUi()
	{
		TextView tvClassType = (TextView) findViewById(R.id.tv_class_type);
		TextView tvClassInfo = (TextView) findViewById(R.id.tv_class_info);
		TextView tvParticipantStatus = (TextView) findViewById(R.id.tv_participant_name);

		tvClassType.setText(classType);
		tvClassInfo.setText(className);

		checkTime();

		tvClassType.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvClassInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvParticipantStatus.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

		RelativeLayout rlCamp = (RelativeLayout) findViewById(R.id.rl_class_detail);
		TextView tvCampDetail = (TextView) findViewById(R.id.tv_date_info);

		tvCampDetail.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		TextView tvInstructor = (TextView) findViewById(R.id.tv_class);
		TextView tvInsructorName = (TextView) findViewById(R.id.tv_date);
		TextView tvParticipants = (TextView) findViewById(R.id.tv_participant);
		TextView tvSpace1 = (TextView) findViewById(R.id.tv_space7);
		TextView tvSpace2 = (TextView) findViewById(R.id.tv_space8);
		TextView tvSpace3 = (TextView) findViewById(R.id.tv_space9);

		rlCamp.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		tvInstructor.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvInsructorName.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvParticipants.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvSpace1.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvSpace2.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		tvSpace3.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		
		IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_location_icon), "ic_site");
	}

	@Override protected void onDestroy()
	{
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.campdetail_main);
		// Releases the background image that SetBackgroundImageTask set on the root layout.
		layout.setBackgroundResource(0);
		super.onDestroy();
	}
	
	/**
	 * Parses STARTTIME and ENDTIME as "yyyy-MM-dd'T'HH:mm:ss", reformats both as "MM-dd-yyyy" and
	 * shows them as "start - end" in tv_participant_name.
	 */
	void checkTime()
	{

		// Formatted start and end dates
		String CurrentDate;
		String FinalDate;

		Date startDate = null, endDate = null;

		try
		{
			// Locale.ENGLISH keeps parsing and formatting independent of the device locale.
			SimpleDateFormat star_apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
			try
			{
				startDate = star_apiFormat.parse(startTime);
				endDate = star_apiFormat.parse(endTime);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}

			// A parse failure above leaves startDate or endDate null, so formatting it throws here
			// and the outer catch skips setting the label; a null timestamp also ends in that
			// outer catch. FinalDate holds the start and CurrentDate the end.
			FinalDate = sdf.format(startDate);
			CurrentDate = sdf.format(endDate);
			TextView tvParticipantStatus = (TextView) findViewById(R.id.tv_participant_name);
			tvParticipantStatus.setText(FinalDate + " - " + CurrentDate);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The up arrow closes the screen; other items return false.
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
		}
		return false;
	}

	@Override public void onSuccess(String campEnrollment)
	{
		// Every callback dismisses the dialog shown in onCreate, but only this one changes the
		// screen, putting the returned enrolment text into tv_date_info.
		App.getInstance().dismissProgressDialog();
		((TextView) findViewById(R.id.tv_date_info)).setText(campEnrollment);
	}

	@Override public void onNetworkError()
	{
		App.getInstance().dismissProgressDialog();
	}

	@Override public void showErrorMessage(String msg)
	{
		App.getInstance().dismissProgressDialog();
	}

	@Override public void onReponseFailure()
	{
		App.getInstance().dismissProgressDialog();
	}
}
