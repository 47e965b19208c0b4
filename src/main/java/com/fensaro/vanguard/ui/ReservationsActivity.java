/*
 * Hosts the reservations screen, which shows a calendar fragment above a reservation list fragment
 * and rebuilds both when the day changes. On create it reads push settings from preferences, seeds
 * the sticky site, registers a time-tick receiver and builds the screen. When the network is up,
 * the member is logged in and the device is not yet registered, push registration runs as a chain
 * of background tasks: GCM registration, then Azure notification hub registration and an auth
 * token request, then device registration with that token, which finally sets the registered flag.
 * The screen is rebuilt at the 00:00 tick and on a restart that falls on a different date than the
 * last stop. Static helpers pad dot-separated version parts so that versions can be compared as
 * plain strings.
 */
package com.fensaro.vanguard.ui;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.dataobjects.transfer.MemberMessageModel;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.notification.AuthTokenServiceHandlerPush;
import com.fensaro.vanguard.notification.CSINotificationHandler;
import com.fensaro.vanguard.notification.DeviceRegistrationServiceHandler;
import com.fensaro.vanguard.notification.OnPushAuthTokenServiceHandler;
import com.fensaro.vanguard.notification.OnPushNotificationHandler;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.fragment.CustomCalendarFragment;
import com.fensaro.vanguard.ui.fragment.ReservationListViewFragment;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * This class is used to represent Reservations Activity of the
 * application
 */
public class ReservationsActivity extends SlidingDrawerHostingActivity
		implements CustomCalendarFragment.IActivityCallback,
		CustomDialog.OnDialogActionListener, OnPushAuthTokenServiceHandler,
		OnPushNotificationHandler {
	/**
	 * Assigned in replaceFragment; null until the screen is first built, which setCurrentDate
	 * checks before forwarding.
	 */
	private ReservationListViewFragment listfragment;
	// Push notifications
	private String mCompanyId, mApiKey, regid, mGcmProjectID;
	private GoogleCloudMessaging gcm;
	/**
	 * Assigned in the GCM task's onPostExecute, before registerWithNotificationHubs starts,
	 * because that task dereferences it.
	 */
	private NotificationHub hub;

	private boolean isUpdatePopup = false;
	private ArrayList<MemberMessageModel> messageList;

	// Dialog box
	private CustomDialog reservationsDialog;
	/**
	 * Static, so every instance of this activity shares it; written as yyyy-MM-dd in onStop and
	 * compared in onRestart.
	 */
	private static String strDateWhenLeaving;
	/**
	 * This field belongs to each instance and is replaced on each registerBroadCast, so only the
	 * latest receiver of this instance is unregistered.
	 */
	private BroadcastReceiver tickReceiver;
	/**
	 * True for 2000 ms after a first back press; onResume clears it as well.
	 */
	private boolean doubleBackToExitPressedOnce;

	private CSIPreferences mPreferences;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setActivity(ReservationsActivity.this);
		super.onCreate(savedInstanceState);
		mPreferences = new CSIPreferences(ReservationsActivity.this);
		reservationsDialog = new CustomDialog(ReservationsActivity.this);
		mCompanyId = mPreferences
				.getString("ToTangoCompanyID");
		mApiKey = mPreferences.getString("ToTangoAPIKEY");

		// The registered flag is set only in onPushNotificationRegisterSuccess, so after any
		// failure in the chain registration starts again on the next onCreate.
		if ((Util.checkNetworkStatus(this))
				&& !mPreferences
						.getBoolean("isRegisteredForPushNotifications")
				&& mPreferences.getBoolean("isMemberLogged")) {
			registerPushNotification();
		}
		// Seeds the sticky site from the current site only while none is stored (the lookup
		// defaults to ""); an existing value is left as is.
		if ("".equals(mPreferences.getString("StickySiteID",
				""))) {
			mPreferences.addOrUpdateString("StickySiteID",
					mPreferences
							.getString("Siteid"));
			mPreferences.addOrUpdateString("StickySiteName",
					mPreferences
							.getString("siteName"));
		}

		// Registered here and again in onRestart, and unregistered in onStop, so each start/stop
		// pair leaves one receiver registered.
		registerBroadCast();
		moveToReservationScreen();

	}

	private void registerPushNotification() {
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				try {
					gcm = GoogleCloudMessaging.getInstance(ReservationsActivity.this);
					// gcm.register blocks on the network, so it runs in doInBackground; the
					// project number comes from the GcmProjectID preference, falling back to the
					// project_number resource.
					regid = gcm.register(csiPrefs.getString(
							"GcmProjectID",
							getResources().getString(R.string.project_number)));
					mGcmProjectID = csiPrefs
							.getString(
									"GcmProjectID",
									getResources().getString(
											R.string.project_number));
					return null;
				} catch (Exception ex) {
					Log.i("Registion Fail",
							"Exception : " + ex.getMessage());
					// On failure regid becomes "0", so onPostExecute still stores a value and
					// continues the chain with it.
					regid = "0";

					return ex;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// Runs on the UI thread after either outcome; the result object is not inspected.
				mPreferences.addOrUpdateString("regid", regid);

				String hubName = csiPrefs.getString("PushHubName");
				String connStringCustom = csiPrefs.getString("PushEndpoint");

				hub = new NotificationHub(hubName, connStringCustom,
						ReservationsActivity.this);
				NotificationsManager.handleNotifications(
						ReservationsActivity.this, mGcmProjectID,
						CSINotificationHandler.class);
				// Starts its own background task; the token request below does not wait for hub
				// registration to finish.
				registerWithNotificationHubs();
                // The network is checked again because it may have dropped while GCM registration
                // ran.
                if (Util.checkNetworkStatus(ReservationsActivity.this)) {
                    getDeviceTokenForRegistration(ReservationsActivity.this,
                            regid, mCompanyId, mApiKey);
                }
			}
		}.execute(null, null, null);
	}

	@SuppressWarnings("unchecked")
	private void registerWithNotificationHubs() {

		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				try {
					// Registers with the tag "companyid:" plus the company id; an exception is
					// returned from doInBackground and onPostExecute ignores it.
					hub.register(regid, "companyid:" + mCompanyId)
							.getRegistrationId();
					return null;
				} catch (Exception ex) {
					return ex;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
			}
		}.execute(null, null, null);

	}

	/**
	 * Requests an auth token from the push registration endpoint
	 *
	 * @param context
	 * @param registrationID
	 *            : registrationID from Push notification
	 * @param companyId
	 *            : Company ID for registering with Azure notification hub
	 * @param apiKey
	 *            : API key sent with the token request
	 */

	private void getDeviceTokenForRegistration(final Context context,
			final String registrationID, final String companyId,
			final String apiKey) {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// The token URL is the push_register_endpoint resource followed by "/token".
				String url = getResources().getString(
						R.string.push_register_endpoint);
				new AuthTokenServiceHandlerPush(
						ReservationsActivity.this,
						ReservationsActivity.this,
						registrationID, companyId, apiKey).getAuthTokenRequest(url
						+ "/token");
				return null;
			}
		}.execute();

	}

	/***** OnPushAuthTokenServiceHandler *****/
	/**
	 * Called when the auth token was received; registers the device with it.
	 * Falls back to the stored company ID and registration ID when neither
	 * is set.
	 *
	 * @param result
	 *            : Token received from the token request
	 */
	@Override
	public void onPushTokenSuccess(String result) {
        String companyId = mCompanyId;
        String deviceRegID = regid;

        // The stored values are used only when both fields are null; if just one is null it is
        // passed on as null.
        if (companyId == null && deviceRegID == null) {
            companyId = mPreferences.getKeyString(
                    "ToTangoCompanyID");
            deviceRegID = mPreferences.getKeyString("regid");
        }
        registerDevice(ReservationsActivity.this, companyId, deviceRegID, result);
	}

	/**
	 * Registers the device at the push registration endpoint
	 *
	 * @param context
	 * @param companyid
	 *            : Company ID for registering with Azure notification hub
	 * @param registrationid
	 *            : registrationID from Push notification
	 * @param devicetoken
	 *            : Token received from the token request
	 */

	private void registerDevice(final Context context,
                                final String companyid, final String registrationid,
                                final String devicetoken) {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				String url = getResources().getString(
						R.string.push_register_endpoint);
				// Registration goes to the endpoint plus the RegisterDevice path, with the member
				// id read from the memId preference.
				new DeviceRegistrationServiceHandler(
						ReservationsActivity.this, context,
						companyid, registrationid, devicetoken)
						.getDeviceRegistrationRequest(url
								+ "/api/utilties/push/RegisterDevice", mPreferences.getString("memId"));
				return null;
			}
		}.execute();

	}

	/***** OnPushNotificationHandler *****/
	/** {@link OnPushNotificationHandler#onPushNotificationRegisterSuccess(String)} */
	@Override
	public void onPushNotificationRegisterSuccess(String RegId) {
		// Persisting this flag keeps onCreate from starting push registration again.
		mPreferences.addOrUpdateBoolean("isRegisteredForPushNotifications", true);
	}

	/** {@link OnPushNotificationHandler#onPushNotificationRegisterFailure(String)} */
	@Override
	public void onPushNotificationRegisterFailure(String message) {

	}

	/** {@link OnPushAuthTokenServiceHandler#onPushTokenFailure(String)} */
	@Override
	public void onPushTokenFailure(String msg) {

	}

	private void registerBroadCast() {
		tickReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// ACTION_TIME_TICK arrives once a minute, so only the 00:00 tick rebuilds the
				// screen, moving the calendar and list onto the new day.
				if ((intent.getAction()
						.compareTo(Intent.ACTION_TIME_TICK) == 0)
						&& (Calendar.getInstance().get(
								Calendar.HOUR_OF_DAY) == 0 && Calendar
								.getInstance().get(Calendar.MINUTE) == 0)) {
					moveToReservationScreen();
				}
			}
		};
		this.registerReceiver(tickReceiver,
				new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (tickReceiver != null) {
			unregisterReceiver(tickReceiver);
		}
		// Records the date of leaving so onRestart can tell whether a day boundary passed while
		// stopped.
		strDateWhenLeaving = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH).format(Calendar.getInstance().getTime());

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		registerBroadCast();
		String currentDate = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH).format(Calendar.getInstance().getTime());
		// A stop on one day and a restart after midnight give differing strings and rebuild the
		// screen; a restart on the same day keeps it. Another instance's onStop can overwrite the
		// shared value in between.
		if (!currentDate.equals(strDateWhenLeaving)) {
			moveToReservationScreen();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_mainscreen);
		// A resource id of 0 removes the main layout's background.
		rl.setBackgroundResource(0);

	}

	private String getCurrentVesion() {
		// Get current version name
		PackageManager pm = getPackageManager();
		String versionName;
		try {
			versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns "0" when the package info cannot be found.
			return "0";
		}
		return versionName;
	}

	public Fragment getClassesFragment() {
		return CustomCalendarFragment.newInstance(5);
	}

	public Fragment getClassesListFragment() {
		return ReservationListViewFragment.newInstance();
	}

	/**
	 * Replacing fragment
	 */

	private void replaceFragment() {
		// Skipped while finishing; commitAllowingStateLoss lets the tick receiver or onRestart
		// rebuild after state may already have been saved.
		if (!isFinishing()) {
			CustomCalendarFragment fragment = (CustomCalendarFragment) getClassesFragment();
			getFragmentManager().beginTransaction()
					.replace(R.id.rl_calendar_container, fragment)
					.commitAllowingStateLoss();

			FrameLayout siteListContainer = (FrameLayout) findViewById(R.id.rl_calendar_container);
			siteListContainer.setVisibility(View.VISIBLE);

			// commit only schedules the transaction, so this field is set before the fragment is
			// attached.
			fragment.activity = ReservationsActivity.this;

			listfragment = (ReservationListViewFragment) getClassesListFragment();
			getFragmentManager()
					.beginTransaction()
					.replace(R.id.fl_class_listcontainer,
							listfragment)
					.commitAllowingStateLoss();
			RelativeLayout classContainer = (RelativeLayout) findViewById(R.id.fl_class_listcontainer);
			classContainer.setVisibility(View.VISIBLE);
			// The "showmessage" extra picks one of four dialogs; a missing or unknown key shows
			// none. The intent does not change, so each rebuild at midnight or on a new day shows
			// the same dialog again.
			Bundle b = getIntent().getExtras();
			if (b != null) {
				String key = b.getString("showmessage");
				if ("notSub".equals(key))
					reservationsDialog.showDialog(0,R.string.msg_for_not_sub_classes, android.R.string.ok, 0);
				else if ("notSubSch".equals(key))
					reservationsDialog.showDialog(0,R.string.msg_for_not_sub_sch, android.R.string.ok, 0);
				else if ("notPrograms".equals(key))
					reservationsDialog.showDialog(0,R.string.msg_for_not_program, android.R.string.ok, 0);
				else if ("showmessagemember".equals(key))
					reservationsDialog.showDialog(0,R.string.msg_for_already_booked, android.R.string.ok, 0);

			}
		}
	}

	/** Initalize the action bar with menu item */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		MenuItem item = menu.findItem(R.id.menuID);

		return true;
	}

	/** Handle Actionbar onClick events */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle handles the home button first.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// The account item opens MyAccountsActivity and finishes this screen; every item, handled
		// or not, returns true.
		if (item.getItemId() == R.id.menuID) {
			Intent intent = new Intent(ReservationsActivity.this,
					MyAccountsActivity.class);
			startActivity(intent);
			finish();
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		doubleBackToExitPressedOnce = false;
	}

	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			// A second press within the window clears the app's activities, stores APP_EXIT and
			// finishes.
			App.getInstance().clearActivities();
			csiPrefs.addOrUpdateBoolean("APP_EXIT", true);
			finish();
		} else {
			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(this,
                    "Please press back button twice to exit the application",
                    Toast.LENGTH_SHORT).show();

			// Posted on the main thread's Handler; after 2000 ms the next back press counts as a
			// first press again.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}

	@Override
	public void setCurrentDate(String selectedMonth) {
		// Called by the calendar fragment with the selected month; ignored before the list
		// fragment exists.
		if (listfragment != null)
			listfragment.updateListFragment(selectedMonth);
	}

	/**
	 * Applies the white label colors and title to the action bar, loads the
	 * background image and shows the reservation fragments
	 */
	private void moveToReservationScreen() {
		// The white label values go through Color.parseColor, which throws
		// IllegalArgumentException on a string it cannot parse.
		findViewById(R.id.rl_calendar_container).setBackgroundColor(
				Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		getActionBar()
				.setTitle(
						Html.fromHtml("<font color='"
								+ DynamicWhiteLabelColor.getPrimaryTextColor()
								+ "'>" + "MY RESERVATIONS" + "</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_mainscreen);
		// Started with an empty URL array; SetBackgroundImageTask applies the background to the
		// main layout.
		new SetBackgroundImageTask(layout).execute(new URL[0]);

		// Each call replaces both fragments with new instances.
		replaceFragment();
	}

	@Override
	public void onDeviceBackPressed() {

	}

	@Override
	public void actionOnCancel(int requestCode) {

		// Cancel finishes the activity when isUpdatePopup is true or the request code is 10001; OK
		// finishes only for 10001.
		if (isUpdatePopup) {
			finish();
		} else {
			if (requestCode == 10001)
				finish();
		}

	}

	@Override
	public void actionOnOK(int requestCode) {
		if (requestCode == 10001)
			finish();

	}

	/**
	 * Compares two version strings by comparing their normalised forms.
	 * 
	 * @param str1
	 *            a string of ordinal numbers separated by decimal points.
	 * @param str2
	 *            a string of ordinal numbers separated by decimal points.
	 * @return true if str1 is greater than str2, false otherwise.
	 */
	private static boolean compare(String str1, String str2) {
		// Padded strings compare lexicographically. Example: "1.10" becomes "   1  10" and "1.9"
		// becomes "   1   9"; at the seventh character '1' sorts after ' ', so the result is true.
		int cmp = normalisedVersion(str1).compareTo(normalisedVersion(str2));
		boolean res = cmp > 0;
		// Prints the comparison to standard output.
		System.out.printf("'%s' %s '%s'%n", str1, res, str2);

		return res;
	}

	public static String normalisedVersion(String version) {
		return normalisedVersion(version, ".", 4);
	}

	public static String normalisedVersion(String version, String sep,
			int maxWidth) {
		// Pattern.LITERAL makes "." match only a dot rather than any character; trailing empty
		// parts are dropped by split.
		String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
		StringBuilder sb = new StringBuilder();
		for (String s : split) {
			// "%4s" right-aligns each part with spaces but does not cut a longer part, so
			// alignment holds only for parts of at most maxWidth characters.
			sb.append(String.format("%" + maxWidth + 's', s));
		}
		return sb.toString();
	}
}
