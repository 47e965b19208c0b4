/*
 * Lets a user find sites near a location and open one. On each resume it asks the presenter for
 * the radius choices, which fill the spinner along with an added "All" entry and then trigger a
 * site fetch. The returned sites are kept whole in siteList and filtered by distance into
 * tempSiteList, the list the grid shows. Distances are measured from the device GPS position or,
 * after a zip code search, from the coordinates returned for that code. Tapping a site saves it as
 * the sticky site, and for users who are not logged in, settings are loaded before the next screen
 * opens. Location permission and GPS availability set useLocation, which is rechecked on every
 * resume and controls both the radius spinner and searches with an empty query.
 */
package com.fensaro.vanguard.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;
import com.fensaro.vanguard.dataobjects.transfer.RadiiInfo;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.ZipCodeInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.OlsSettingsPresenterImpl;
import com.fensaro.vanguard.presenter.SearchSitePresenter;
import com.fensaro.vanguard.presenter.SearchSitePresenterImpl;
import com.fensaro.vanguard.services.OlsSettingsServiceInteractorImpl;
import com.fensaro.vanguard.services.SearchSiteServiceInteractorImpl;
import com.fensaro.vanguard.ui.adapter.SearchGridAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;
import com.fensaro.vanguard.ui.viewlisteners.SearchSiteView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.GPSTracker;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.UIUtils;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Receives the site-search presenter's callbacks, the settings presenter's result, grid taps,
 * search-icon clicks and the custom dialog's button actions.
 */
@SuppressLint("DefaultLocale")
public class SearchActivity extends SlidingDrawerHostingActivity implements
		SearchSiteView, AdapterView.OnItemClickListener, View.OnClickListener, ClassesView,
		CustomDialog.OnDialogActionListener {

	private SearchSitePresenter searchSitePresenter;
	/**
	 * Backing list of the radius spinner's adapter; it changes only through spinnerAdapter in
	 * onClubRadii.
	 */
	private final ArrayList<RadiiInfo> miles = new ArrayList<RadiiInfo>();
	private EditText mEditTextZip;

	private boolean isLoggedIn;
	private Spinner mSpinnerMiles;
	private ArrayAdapter<RadiiInfo> spinnerAdapter;
	private SearchGridAdapter searchGridAdapter;
	/**
	 * Every site from the last fetch, unfiltered; locationFinder rebuilds tempSiteList from it
	 * each time a new origin or radius applies.
	 */
	private final List<SiteList> siteList = new ArrayList<SiteList>();
	/**
	 * The sites the grid adapter shows, filtered and sorted by distance; grid positions index into
	 * this list rather than siteList.
	 */
	private final List<SiteList> tempSiteList = new ArrayList<SiteList>();
	private ImageView ivSearch;
	private boolean doubleBackToExitPressedOnce;
	private GPSTracker tracker;
	private boolean useLocation;
	/**
	 * Location.distanceTo returns metres, so dividing by this value gives miles; for example
	 * 8046.72 m / 1609.344 = 5.0 miles.
	 */
	private static final float EARTH_RADIUS = 1609.344F;
	private boolean haveLocPermission;
	private RelativeLayout mRelative_layout;
	/**
	 * Position of the last tapped site, read again by moveToSiteInfoScreen, possibly after the
	 * settings request has returned.
	 */
	private int mPostion;
	private CSIPreferences mPreferences;
	private String siteId;
	/**
	 * Radius text last applied by locationFinder; it stays null until a non-empty site list has
	 * been filtered, so the spinner listener does not refetch on the first selection.
	 */
	private String currentMiles;
	private ActionBar actionBar;

	/**
	 * Request codes matched in onRequestPermissionsResult to tell the location request from the
	 * phone-call request.
	 */
	private final int REQUEST_CODE_ASK_LOC_PERMISSIONS = 121;
	private final int REQUEST_CODE_ASK_PHONE_PERMISSIONS = 120;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The layout field and setActivity are set before super.onCreate, so they are already in
		// place when the base class's onCreate runs.
		layout = R.layout.activity_site_search;
		super.setActivity(this);
		super.onCreate(savedInstanceState);

		// Site-search results come back through the SearchSiteView callbacks implemented below
		// (onClubRadii, onGetSiteInfoSuccess, onZipCodeSearch).
		searchSitePresenter = new SearchSitePresenterImpl(this,
				new SearchSiteServiceInteractorImpl(new CommuncationHelper()));
		actionBar = getActionBar();
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		actionBar.setCustomView(R.layout.actionbar_view);
		getActionBar().setDisplayShowCustomEnabled(true);

		mPreferences = new CSIPreferences(this);
		// Both flags are read from stored preferences; onResume and the permission result
		// overwrite useLocation later.
		isLoggedIn = mPreferences.getBoolean("isMemberLogged");
		useLocation = mPreferences.getBoolean("useLocation");
		// initUI needs isLoggedIn and useLocation already set, because they decide which search
		// controls are bound and whether the spinner starts out disabled.
		initUI();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.clear();
		return true;
	}

	/**
	 * Inits the ui.
	 */
	private void initUI() {
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent_relative);
		new SetBackgroundImageTask(layout).execute(new URL[0]);

		GridView mGirdSites = (GridView) findViewById(R.id.gridview_sites);
		// Calculated single Item Layout Width for each grid element ....
		float dpi = getResources().getDisplayMetrics().density;
		// Multiplying density by 160 gives dots per inch; density 1.5 gives 240 and width 232,
		// density 2 gives 320 and width 350, density 3 gives 480 and width 525.
		int dp = (int) (160 * dpi);
		int gridSize;
		if (dp <= 240) {
			gridSize = 232;
		} else if (dp <= 320) {
			gridSize = 350;
		} else {
			gridSize = 525;
		}
		mGirdSites.setColumnWidth(gridSize);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		ivSearch.setOnClickListener(this);
		IconHelpers.setThemedIconResource(this,
				(ImageView) findViewById(R.id.iv_search), "ic_search");
		IconHelpers.setThemedIconResource(this,
				(ImageView) findViewById(R.id.iv_search), "ic_search");
		// The close button appears only when the caller passed fromSiteDetail as true; otherwise
		// it stays in its layout state.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			boolean isFromSiteDetail = bundle.getBoolean("fromSiteDetail");
			if (isFromSiteDetail) {
				ImageView closeIv = (ImageView) findViewById(R.id.iv_close);
				closeIv.setVisibility(View.VISIBLE);
				closeIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		}
		mRelative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
		// Must run before the spinner and zip field are used below, because it assigns
		// mSpinnerMiles and mEditTextZip from either the action bar or the page layout.
		setSearchFeature();
		TextView emptyTextView = (TextView) findViewById(R.id.tv_empty_text);
		spinnerAdapter = new ArrayAdapter<RadiiInfo>(this,
				android.R.layout.simple_spinner_item, miles);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Without location, a radius means nothing until a zip code gives an origin, so the
		// spinner starts disabled and the text watcher below enables it while the field has text.
		if (!useLocation) {
			mSpinnerMiles.setEnabled(false);
			mSpinnerMiles.setClickable(false);
		}
		mEditTextZip.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					performSearch();
				}
				// Returning false lets the keyboard's default Done handling run after the search
				// starts.
				return false;
			}
		});
		// While location is off, the spinner is enabled only when the zip field holds text; for
		// example, deleting the last digit disables it again in afterTextChanged.
		mEditTextZip.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0 && !useLocation) {
					mSpinnerMiles.setEnabled(true);
					mSpinnerMiles.setClickable(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				if (s.length() == 0 && !useLocation) {
					mSpinnerMiles.setEnabled(false);
					mSpinnerMiles.setClickable(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0 && !useLocation) {
					mSpinnerMiles.setEnabled(true);
					mSpinnerMiles.setClickable(true);
				} else if (s.length() == 0 && !useLocation) {
					mSpinnerMiles.setEnabled(false);
					mSpinnerMiles.setClickable(false);
				}

			}
		});
		mSpinnerMiles.setAdapter(spinnerAdapter);
		mSpinnerMiles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				RadiiInfo currentSelection = (RadiiInfo) mSpinnerMiles
						.getSelectedItem();
				// A new fetch happens only after locationFinder has recorded a radius, the user
				// picks a different one, and location is in use; zip-based results are not
				// refreshed here.
				if (currentMiles != null
						&& !(currentMiles.equalsIgnoreCase(currentSelection
								.getRadius())) && useLocation) {
					App.getInstance().showProgressDialog(
							"Loading..", SearchActivity.this,
							false);
					searchSitePresenter.getSiteInfo();

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The adapter shares tempSiteList, so clearing or refilling that list and then calling
		// notifyDataSetChanged updates the grid.
		searchGridAdapter = new SearchGridAdapter(this,
				R.layout.row_item_site, tempSiteList);
		mGirdSites.setAdapter(searchGridAdapter);
		mGirdSites.setEmptyView(emptyTextView);
		mGirdSites.setOnItemClickListener(this);
		tracker = new GPSTracker(SearchActivity.this);
		// Runs last, after the tracker is created, so the permission and settings checks act on a
		// finished UI.
		getLocationPermission();

	}

	/**
	 * Sets up the search controls: in the action bar for logged-in users,
	 * in the page layout otherwise.
	 */
	private void setSearchFeature() {
		LinearLayout linearSite = (LinearLayout) findViewById(R.id.linear_search);
		linearSite.setBackgroundColor(getResources().getColor(
				R.color.color_white_transparent));

		if (isLoggedIn) {

			// Logged-in users search from the action bar view, so the spinner, zip field and
			// search icon are looked up there and replace the ivSearch found in initUI.
			mSpinnerMiles = (Spinner) actionBar.getCustomView().findViewById(
					R.id.spinner_miles);
			mEditTextZip = (EditText) actionBar.getCustomView().findViewById(
					R.id.et_zip);
			ivSearch = (ImageView) actionBar.getCustomView().findViewById(
					R.id.iv_search);
			ivSearch.setOnClickListener(this);
			linearSite.setVisibility(View.GONE);
			// unlocked
			mDrawerLayout.setDrawerLockMode(0);

		} else {

			mSpinnerMiles = (Spinner) findViewById(R.id.spinner_miles);
			mEditTextZip = (EditText) findViewById(R.id.et_zip);
			linearSite.setVisibility(View.VISIBLE);
			mRelative_layout.setVisibility(View.GONE);
			// locked closed
			mDrawerLayout.setDrawerLockMode(1);
			actionBar.hide();

		}
		// Hides the keyboard whenever the zip field loses focus, in both layouts.
		mEditTextZip.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					hideKeyboard(view);
				}
			}
		});
	}

	/**
	 * Hides keyboard from Screen
	 * 
	 * @param view
	 *            the view
	 */
	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((App) getApplication()).clearActivities();
		mPostion = position;
		// Position refers to tempSiteList, the list bound to the grid, so the filtered and sorted
		// order is the one the user tapped.
		final SiteList selectedSite = tempSiteList.get(mPostion);
		siteId = selectedSite.getSiteId();
		hideKeyboard(mEditTextZip);
		// The chosen site is stored as the sticky site before any branch, so it persists even when
		// the settings request fails.
		mPreferences.addOrUpdateString("StickySiteID", siteId);
		mPreferences.addOrUpdateString("StickySiteName",
				selectedSite.getSiteName());
		// Users who are not logged in and are online load settings first; onOlsSettingsSuccess
		// then calls moveToSiteInfoScreen. Other cases open the next screen at once.
		if (!isLoggedIn && Util.checkNetworkStatus(SearchActivity.this)) {
			App.getInstance().showProgressDialog(
					"Loading..", SearchActivity.this, false);
			final OlsSettingsPresenterImpl olsServicePresenter = new OlsSettingsPresenterImpl(
					new OlsSettingsServiceInteractorImpl(
							new CommuncationHelper()), SearchActivity.this);
			olsServicePresenter.getOlsSettings(siteId);
		} else {
			moveToSiteInfoScreen();
		}
	}

	@Override
	public void onClick(final View view) {
		if (view.getId() == R.id.iv_search) {
			hideKeyboard(mEditTextZip);
			performSearch();
		}
	}

	/**
	 * Perform search by validating zipcode
	 */
	private void performSearch() {
		if (!Util.checkNetworkStatus(SearchActivity.this)) {
			return;
		}
		final String zipCode = mEditTextZip.getText().toString().trim();
		// A query of at least five characters searches by zip code; an empty query searches around
		// the device when location is in use; anything else, such as three digits, does nothing.
		if (zipCode.length() >= 5) {
			App.getInstance().showProgressDialog(
					"Loading..", SearchActivity.this, false);
			searchSitePresenter.getSiteInfoByZipcode(zipCode);
			UIUtils.hideSoftKeyboard(SearchActivity.this, mEditTextZip);
		} else if (useLocation && zipCode.length() == 0) {
			App.getInstance().showProgressDialog(
					"Loading..", SearchActivity.this, false);
			searchSitePresenter.getSiteInfo();
			UIUtils.hideSoftKeyboard(SearchActivity.this, mEditTextZip);

		}

	}

	/**
	 * Method to check for user location using Gps Tracker
	 */
	public void checkForLocation() {
		final GPSTracker gpsTracker = new GPSTracker(SearchActivity.this);
		if (gpsTracker.canGetLocation()) {
			final float mLatitude = (float) gpsTracker.getLatitude();
			final float mLongitude = (float) gpsTracker.getLongitude();
			final Location a_locationObj = new Location("point A");
			a_locationObj.setLatitude(mLatitude);
			a_locationObj.setLongitude(mLongitude);
			locationFinder(a_locationObj);
		} else {
			// When no fix is available the origin is latitude 0, longitude 0, so distances are
			// measured from that point.
			final Location a_locationObj = new Location("point A");
			a_locationObj.setLatitude(0.0F);
			a_locationObj.setLongitude(0.0F);
			locationFinder(a_locationObj);
		}
	}

	// Method to compare sites location and render sites which are coming under
	// radius
	@SuppressLint("DefaultLocale")
	public void locationFinder(Location locationC) {
		Location b_locationObj;
		// The filtered list is cleared even when siteList is empty, so an empty result leaves the
		// grid empty; the adapter is notified in both cases.
		tempSiteList.clear();
		if (!siteList.isEmpty()) {
			for (SiteList listSatore : siteList) {
				b_locationObj = new Location("point B");
				b_locationObj.setLatitude(Double.parseDouble(listSatore
						.getLatitude()));
				b_locationObj.setLongitude(Double.parseDouble(listSatore
						.getLongitude()));
				// Converts metres to miles; for example 5570 m / 1609.344 is about 3.46 miles.
				final double dist = locationC.distanceTo(b_locationObj)
						/ EARTH_RADIUS;
				// Locale.US forces a dot as decimal separator, so the comparator below can parse
				// the text; 3.46 becomes "3.5 Miles".
				final String ret = String.format(Locale.US, "%.1f", dist) + " Miles";
				currentMiles = ((RadiiInfo) mSpinnerMiles.getSelectedItem())
						.getRadius();
				// The "All" entry added in onClubRadii keeps every site; any other radius is
				// parsed as a number of miles, and sites at or under it are kept.
				if (!currentMiles.contains("All")) {
					Log.d("CSI", "ret  miles " + ret);
					if (dist <= Double.parseDouble(currentMiles)) {
						listSatore.setRelativeDistance(ret);
						tempSiteList.add(listSatore);
					}
				} else {
					listSatore.setRelativeDistance(ret);
					tempSiteList.add(listSatore);
				}
			}

			// Sorts by the rounded distance text: the part before the first space is parsed, so
			// "3.5 Miles" sorts as 3.5, and sites with equal rounded values compare as equal.
			Collections.sort(tempSiteList, new Comparator<SiteList>() {
				@Override
				public int compare(final SiteList u1, final SiteList u2) {
					final String u1Dist = u1.getRelativeDistance();
					final String u1DistLen = u1Dist.substring(0,
							u1Dist.indexOf(' '));
					final String u2Dist = u2.getRelativeDistance();
					final String u2DistLen = u2Dist.substring(0,
							u2Dist.indexOf(' '));
					return Double.compare(Double.valueOf(u1DistLen),
							Double.valueOf(u2DistLen));
				}
			});
			// Switching the adapter to location mode happens only when there were sites to
			// measure.
			searchGridAdapter.changeLocationStatus(true);
			searchGridAdapter.notifyDataSetChanged();
		} else {
			searchGridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetSiteInfoSuccess(List<SiteList> siteList) {
		this.siteList.clear();
		tempSiteList.clear();
		this.siteList.addAll(siteList);
		// Both branches first show every returned site; with location on, checkForLocation then
		// refilters tempSiteList by the current radius.
		if (useLocation) {
			tempSiteList.addAll(siteList);
			checkForLocation();

		} else {
			tempSiteList.addAll(siteList);
			searchGridAdapter.notifyDataSetChanged();
		}
		App.getInstance().dismissProgressDialog();

	}

	/**
	 * Check can use location.
	 */
	private void checkCanUseLoc() {
		// Follows the same rule as onResume: location counts as usable only with both permission
		// and a GPS fix.
		tracker = new GPSTracker(SearchActivity.this);
		if (haveLocPermission && tracker.canGetLocation()) {
			useLocation = true;
		} else {
			useLocation = false;
		}
	}

	@Override
	public void onClubRadii(List<RadiiInfo> radii) {
		try {
			// Clearing first means a repeated call from a later resume replaces the radius list
			// instead of appending to it.
			if (!spinnerAdapter.isEmpty()) {
				spinnerAdapter.clear();
			}

			App.getInstance().showProgressDialog(
					"Loading..", SearchActivity.this, false);
			spinnerAdapter.addAll(radii);
			RadiiInfo allMilesDistance = new RadiiInfo();
			// The extra "All" entry is always last, after the presenter's radii, and
			// locationFinder treats it as no limit.
			allMilesDistance.setRadius("All");
			spinnerAdapter.add(allMilesDistance);
			// Without location, "All" is selected; with location, the first radius whose isDefault
			// text equals "true" is chosen, and if none matches, each non-default item selects the
			// last entry, "All".
			if (!useLocation) {
				int defaultSelection = spinnerAdapter
						.getPosition(allMilesDistance);
				mSpinnerMiles.setSelection(defaultSelection);
			} else {
				for (RadiiInfo milesInfo : radii) {
					if (milesInfo.getIsDefault().equals("true")) {
						int defaultSelection = spinnerAdapter
								.getPosition(milesInfo);
						mSpinnerMiles.setSelection(defaultSelection);
						break;
					} else {
						int defaultSelection = spinnerAdapter.getCount();
						mSpinnerMiles.setSelection(defaultSelection - 1);

					}

				}
			}
			spinnerAdapter.notifyDataSetChanged();
			// Fetching sites only after the radii are in place means locationFinder always has a
			// spinner selection to read.
			searchSitePresenter.getSiteInfo();
		} catch (final Exception exp) {
			exp.printStackTrace();
		}

	}

	@Override
	public void onZipCodeSearch(List<ZipCodeInfo> zipCodeInfoList) {
		if (null != zipCodeInfoList) {
			// Several matching cities open a picker whose choice becomes the origin; one match is
			// used directly; an empty or null list clears the grid.
			if (zipCodeInfoList.size() > 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SearchActivity.this);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Choose City");
				final ArrayAdapter<ZipCodeInfo> arrayAdapter = new ArrayAdapter<ZipCodeInfo>(
						SearchActivity.this,
						android.R.layout.select_dialog_item);
				arrayAdapter.addAll(zipCodeInfoList);
				builder.setAdapter(arrayAdapter,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ZipCodeInfo zipCodeInfo = arrayAdapter
										.getItem(which);
								final Location a_locationObj = new Location(
										"point A");
								a_locationObj.setLatitude(Double
										.parseDouble(zipCodeInfo.getLatitude()));
								a_locationObj
										.setLongitude(Double
												.parseDouble(zipCodeInfo
														.getLongitude()));
								locationFinder(a_locationObj);
							}
						});
				builder.show();
			} else if (zipCodeInfoList.size() == 1) {
				ZipCodeInfo zipCodeInfo = zipCodeInfoList.get(0);
				final Location a_locationObj = new Location("point A");
				a_locationObj.setLatitude(Double.parseDouble(zipCodeInfo
						.getLatitude()));
				a_locationObj.setLongitude(Double.parseDouble(zipCodeInfo
						.getLongitude()));
				locationFinder(a_locationObj);
			} else {
				tempSiteList.clear();
				searchGridAdapter.notifyDataSetChanged();

			}
		} else {
			tempSiteList.clear();
			searchGridAdapter.notifyDataSetChanged();

		}
		// The progress dialog is dismissed right away, even while the city picker is still open,
		// because the picker's choice needs no network call.
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onClassesSuccess(final List<ClassScheduleInfo> myClasses) {

	}

	@Override
	public void onDeviceBackPressed() {

	}

	@Override
	protected void onDestroy() {

		final RelativeLayout parentRelative = (RelativeLayout) findViewById(R.id.parent_relative);
		// Setting resource 0 removes the background that initUI's SetBackgroundImageTask loaded.
		parentRelative.setBackgroundResource(0);
		App.getInstance().dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Call this API to check the location permission for Marshmallow and above
	 * devices
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.M)
	private void checkLocationPermissions() {
		final int hasPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

		if (hasPermission != PackageManager.PERMISSION_GRANTED) {
			// Saves a flag that the location prompt was shown before the system asks; the answer
			// arrives in onRequestPermissionsResult.
			mPreferences.addOrUpdateBoolean("LOCATION_POPUP", true);
			requestPermissions(
					new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
					REQUEST_CODE_ASK_LOC_PERMISSIONS);

		} else {
			// With permission already granted, location is turned on, and the user is shown the
			// settings alert when GPS cannot give a fix.
			useLocation = true;
			haveLocPermission = true;
			tracker = new GPSTracker(SearchActivity.this);
			if (!tracker.canGetLocation()) {
				tracker.showSettingsAlert();
			}
		}
	}

	private void locationPermissionGranted() {
		tracker = new GPSTracker(SearchActivity.this);
		if (!tracker.canGetLocation()) {
			tracker.openSettings();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		doubleBackToExitPressedOnce = false;
		tracker = new GPSTracker(SearchActivity.this);
		// Location state is recomputed on every resume, so turning GPS off while away switches the
		// adapter out of location mode.
		if (haveLocPermission && tracker.canGetLocation()) {
			useLocation = true;
		} else {
			useLocation = false;
			searchGridAdapter.changeLocationStatus(false);
		}
		// Starts the chain getRadii, then onClubRadii, then getSiteInfo, then
		// onGetSiteInfoSuccess; it is skipped when the activity is finishing or offline.
		if (!isFinishing() && Util.checkNetworkStatus(SearchActivity.this)) {
			App.getInstance().showProgressDialog(
					"Loading..", SearchActivity.this, false);
			searchSitePresenter.getRadii();
		}

	}

	/**
	 * On Marshmallow and above devices the location permission is checked
	 * (and requested if missing); on older devices it is assumed granted and
	 * the location settings are opened when GPS is unavailable.
	 */
	private void getLocationPermission() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkLocationPermissions();

		} else {
			haveLocPermission = true;
			accessLoc();
		}
	}

	/**
	 * Opens the location settings when GPS is unavailable.
	 */
	private void accessLoc() {
		tracker = new GPSTracker(SearchActivity.this);
		if (!tracker.canGetLocation()) {
			tracker.openSettings();
		}
	}

	@Override
	protected void onPause() {
		// Closes any dialog the tracker opened so it does not outlive the paused activity; the
		// tracker is created in initUI before the first pause.
		tracker.closeDialog();
		super.onPause();

	}

	@Override
	public void onBackPressed() {
		App.getInstance().dismissProgressDialog();
		// A second back press within 2000 ms clears the activities and finishes; otherwise the
		// toast appears and the flag resets after the delay.
		if (doubleBackToExitPressedOnce) {
			App.getInstance().clearActivities();
			finish();
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this,
				"Please press back button twice to exit the application",
				Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);

	}

	/**
	 * Move to site info screen.
	 */
	private void moveToSiteInfoScreen() {
		// Reads tempSiteList at mPostion, so the list must not have changed since the tap; the
		// settings callback can arrive some time later.
		final SiteList site = tempSiteList.get(mPostion);
		Log.d("CSI", "address is " + site.getSiteName());
		// Logged-in users reach the site info screen with only name and id; others get the
		// location screen with coordinates and contact details, and this activity finishes.
		if (isLoggedIn) {
			Intent intent = new Intent(SearchActivity.this,
					SiteInfoActivity.class);
			intent.putExtra("siteName", site.getSiteName());
			intent.putExtra("Siteid", site.getSiteId());
			startActivity(intent);
		} else {
			Bundle bundle = new Bundle();
			bundle.putDouble("Latitude",
					Double.parseDouble(site.getLatitude()));
			bundle.putDouble("Longitude",
					Double.parseDouble(site.getLongitude()));
			bundle.putString("Address",
					site.getSiteAddress());
			bundle.putString("Phone", site.getSitePhone1());
			bundle.putString("Email", site.getSiteEmail());
			bundle.putString("siteName", site.getSiteName());
			bundle.putString("Siteid", site.getSiteId());
			bundle.putString("Description", site.getSiteDetail());
			App.getInstance().dismissProgressDialog();
			Intent intent = new Intent(SearchActivity.this,
					LocationActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();

		}
	}

	@Override
	public void onOlsSettingsSuccess(MemberInfo memberInfo) {
		// Each settings key is stored as a boolean preference, and a key that already exists is
		// overwritten with the new value.
		for (OlsSettingsValuePair pair : memberInfo.getOlSSettingspair()) {
			for (Map.Entry<String, Boolean> entry : pair.getOlsKeyValue()
					.entrySet()) {
				mPreferences.addOrUpdateBoolean(entry.getKey(),
						entry.getValue());
				Log.i(entry.getKey(), "->" + entry.getValue());
			}
		}
		App.getInstance().dismissProgressDialog();
		moveToSiteInfoScreen();
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void actionOnCancel(int calledId) {
		// Only dialog id 10001 closes the activity, whether the user cancels or confirms; other
		// ids are ignored.
		switch (calledId) {
		case 10001:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void actionOnOK(int calledId) {
		switch (calledId) {
		case 10001:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Shows a message with OK and Cancel buttons.
	 */
	public void showMessageOKCancel(String message, DialogInterface.OnClickListener positiverBtnListener) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(
						"OK",
						positiverBtnListener)
				.setNegativeButton(
						"Cancel", null)
				.create().show();
	}

	/**
	 * Here the permission request called if user not granted earlier in case of
	 * location services/FINE ACCESS and CALL phone
	 */
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
			final int[] grantResults) {
		switch (requestCode) {

		case REQUEST_CODE_ASK_LOC_PERMISSIONS:
			// Granting location turns location on and enables the spinner, then opens settings if
			// GPS still cannot give a fix; a denial or an empty result turns location off.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				useLocation = true;
				haveLocPermission = true;
				mSpinnerMiles.setEnabled(true);
				mSpinnerMiles.setClickable(true);
				locationPermissionGranted();
			} else {
				useLocation = false;
				Toast.makeText(this, "No Location Permission",
						Toast.LENGTH_SHORT).show();
				haveLocPermission = false;
			}
			return;
		case REQUEST_CODE_ASK_PHONE_PERMISSIONS:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Granting the call permission lets the grid adapter place the call it asked for.
				searchGridAdapter.makeCall();
			} else {
				Toast.makeText(this, "No Permissions to make call",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// Only request codes not handled above reach the base class, since both handled cases
		// return early.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
