/*
 * Walks the user through choosing a site, a module (Bookings or Classes), a category and a
 * service, then opens a series-sales list for the chosen service. Tapping a header row loads its
 * options, through the presenter or locally for modules, into one shared ListView that has SELECT
 * and cancel buttons. SELECT writes the checked item into the SearchScheduleModelItems singleton
 * via setSingletonValues, and setModule, setLocationAndTime and setInitialValues then read it
 * back. When an earlier choice changes, the later singleton fields are cleared and the category
 * and service rows are animated away. The counter field records progress: 0 before a category is
 * applied, 1 after it, 2 after a service.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchScheduleModelItems;
import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.BuySeriesSalesPresenter;
import com.fensaro.vanguard.presenter.BuySeriesSalesPresenterImpl;
import com.fensaro.vanguard.services.BuySeriesSalesInteractorImpl;
import com.fensaro.vanguard.ui.adapter.ScheduleInterfaceAdapter;
import com.fensaro.vanguard.ui.viewlisteners.BuySeriesSalesView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as the view for BuySeriesSalesPresenter, and also handles clicks and the CustomDialog
 * buttons.
 */
public class BuySeriesSalesActivity extends Activity implements View.OnClickListener, BuySeriesSalesView,
		CustomDialog.OnDialogActionListener {

	/**
	 * Rebuilt by startAnimation as a TreeMap copy of viewsToAnimate, so rows are taken in key
	 * order.
	 */
	private Map<Integer, View> viewSortedMap;
	/**
	 * Key 0 holds the category row and key 1 the service row. Each is added only when its list was
	 * reached through the Next/SELECT flow. Entries are removed as startAnimation slides rows out,
	 * and an empty map is what shows the Next button again.
	 */
	private LinkedHashMap<Integer, View> viewsToAnimate = new LinkedHashMap<Integer, View>();
	/**
	 * Snapshot of viewSortedMap values. position indexes into it while rows are removed one by
	 * one.
	 */
	private ArrayList<View> viewList;
	private Animation animtop;
	private int position;
	private View viewanim;
	private RelativeLayout mainLayout;
	/**
	 * GUID of the last applied service. It is sent as the "GUID" extra by the search button and is
	 * compared in setInitialValues to detect a change.
	 */
	private String serviceGuid;
	private CSIPreferences prefs;
	private TextView locationTxt;
	/**
	 * Site passed to every presenter call. It is seeded from the saved preferences whenever the
	 * singleton holds no site.
	 */
	private String selectedSiteId;
	private boolean selectSite;
	/**
	 * onSelect must be true and onCancel false for SELECT to chain into loading services. onCancel
	 * is set by the cancel button and cleared when a row finishes sliding in or when the same
	 * category or service is re-applied.
	 */
	private boolean onSelect = true, onCancel;
	private ArrayList<Instructors> instructorsList = new ArrayList<Instructors>();
	/**
	 * "SCH_Scheduler" when the module is Bookings, "GRX" otherwise. It is passed to the presenter
	 * and picks the target activity on search.
	 */
	private String modFor;
	/**
	 * 0 means no category applied yet, 1 means a category is applied but no service, 2 means a
	 * service is applied. Next only acts at 0, and getServices only acts at 1.
	 */
	private int counter;
	private BuySeriesSalesPresenter searchSchedulePresenter;
	private ScheduleInterfaceAdapter searchScheduleAdapter;
	private ListView lvCommon;
	private Button reset, cancel, apply, mbtnNext, mbtnReset;
	/**
	 * Values of currentSelectedOption. CATEGORY and SERVICE also serve as the skip index for
	 * startScrollToTopAnimation, and SERVICE and MODULE as the orderId for startAnimation.
	 */
	private static final int CATEGORY = 0, SERVICE = 1, MODULE = 2, LOCATION = 3;
	private String categoryGuid;
	private CustomDialog mClassesDialog;
	private String currentModule;
	/**
	 * Ordered rows that can be hidden by scrolling: 0 is the site, 1 the module (date) row, 2 the
	 * category and 3 the service. Keys 2 and 3 are added only in the success callbacks.
	 */
	private Map<Integer, View> scrollViewMap = new TreeMap<Integer, View>();
	/**
	 * Records which list the picker is showing, so that SELECT knows which singleton field to
	 * write and which row to refresh.
	 */
	private int currentSelectedOption;
	/**
	 * Rebuilt by setModule with exactly two entries, Bookings at index 0 and Classes at index 1.
	 * getTimeList uses it as the module picker's data.
	 */
	private List<com.fensaro.vanguard.dataobjects.transfer.Module> moduleList = new ArrayList<com.fensaro.vanguard.dataobjects.transfer.Module>();

	/**
	 * True when a list was opened by tapping its row directly. The success callbacks then skip
	 * adding and sliding in the row again.
	 */
	private boolean onViewClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyseriessales);
		animtop = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom_anim);// //
																				// For
																				// animation
																				// button
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>BUY SERIES SALES</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.rl_mainscreen);

		SetBackgroundImageTask bgImageTask = new SetBackgroundImageTask(bgLayout);

		bgImageTask.execute();

		// The dialog is created up front because the success callbacks use it to report an empty
		// result list.
		mClassesDialog = new CustomDialog(this);
		// Clears all saved selections and the site, so setLocationAndTime below falls back to the
		// site stored in preferences.
		SearchScheduleModelItems.setNullValues();
		SearchScheduleModelItems.getInstance().setSiteId(null);
		prefs = new CSIPreferences(this);
		// initUi must run before setLocationAndTime, because that method may call
		// searchScheduleAdapter.setCheckedItem on the adapter that initUi creates.
		initUi();
		mbtnNext = (Button) findViewById(R.id.btn_next_search);
		mbtnReset = (Button) findViewById(R.id.btn_reset);

		Button btnSearch = (Button) findViewById(R.id.btn_search);

		btnSearch.setOnClickListener(this);
		// Registers the header rows as click targets and puts the site and module rows into
		// scrollViewMap.
		getviewidlist();
		mbtnNext.setOnClickListener(this);
		mbtnReset.setOnClickListener(this);
		searchSchedulePresenter = new BuySeriesSalesPresenterImpl(this, new BuySeriesSalesInteractorImpl(
				new CommuncationHelper()));
		// Shows the site and sets selectedSiteId, then sets modFor to its default through
		// setModule, before any presenter call can use either value.
		setLocationAndTime();
		setModule();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Any restore from saved state restarts the app and closes this screen, instead of
		// rebuilding the in-memory selection flow.
		Util.restartApp(this);// restart the application
		finish();
	}

	/**
	 * Initialize UI elements
	 */
	private void initUi() {
		// In Android, registering even a null listener marks the view clickable, so taps on this
		// background are consumed rather than passing through.
		findViewById(R.id.ll_bg).setOnClickListener(null);
		lvCommon = (ListView) findViewById(R.id.lv_search_details);
		reset = (Button) findViewById(R.id.btn_reset);
		apply = (Button) findViewById(R.id.btn_apply);
		reset.setOnClickListener(this);
		apply.setOnClickListener(this);
		apply.setText("");
		apply.setText("SELECT");
		cancel = (Button) findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(this);
		findViewById(R.id.btn_next_search).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		reset.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		cancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		apply.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		findViewById(R.id.btn_next_search).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		findViewById(R.id.btn_search).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

		Button next = (Button) findViewById(R.id.btn_next_search);
		Button serach = (Button) findViewById(R.id.btn_search);
		TextView tvHeadder = (TextView) findViewById(R.id.tv_header);
		View divider = findViewById(R.id.divider_view_lv);
		Button applyDisable = (Button) findViewById(R.id.btn_apply_disabled);
		applyDisable.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		reset.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		cancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		apply.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		tvHeadder.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		divider.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		next.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		serach.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

		IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, (ImageView) findViewById(R.id.iv_category),
				"bg_category");
		IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, (ImageView) findViewById(R.id.iv_service),
				"ic_service");
		IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, (ImageView) findViewById(R.id.iv_site), "ic_site");
		IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, (ImageView) findViewById(R.id.iv_date), "ic_date");
		IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, (ImageView) findViewById(R.id.iv_time), "ic_time");

		// One adapter serves every option type. Each loader clears it and refills it with sites,
		// modules, categories or services.
		searchScheduleAdapter = new ScheduleInterfaceAdapter(this, R.layout.row_item_search_class, new ArrayList<Object>());
		lvCommon.setAdapter(searchScheduleAdapter);
		setListenerForListView();
	}

	/**
	 * ScrollView views's list
	 */

	private void getviewidlist() {

		// Only the site (key 0) and module (key 1) rows go into scrollViewMap here. The category
		// and service rows join later, when their lists first load.
		LinearLayout sitelayout = (LinearLayout) findViewById(R.id.ll_site);
		sitelayout.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		scrollViewMap.put(0, sitelayout);
		sitelayout.setOnClickListener(this);
		LinearLayout datelayout = (LinearLayout) findViewById(R.id.ll_date);
		datelayout.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		scrollViewMap.put(1, datelayout);
		datelayout.setOnClickListener(this);
		LinearLayout categorylayout = (LinearLayout) findViewById(R.id.ll_category);
		categorylayout.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		categorylayout.setOnClickListener(this);
		LinearLayout servicelayout = (LinearLayout) findViewById(R.id.ll_service);
		servicelayout.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		servicelayout.setOnClickListener(this);

	}

	/**
	 * Listener for ListView items
	 */
	private void setListenerForListView() {
		// Tapping an option marks it checked in the adapter and swaps the disabled SELECT button
		// for the active one, so SELECT only becomes usable after a pick.
		lvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				ScheduleInterfaceAdapter adapter = ((ScheduleInterfaceAdapter) parent.getAdapter());
				adapter.setSelectedPosition(position);
				adapter.setCheckedItem(position);
				((Button) findViewById(R.id.btn_apply_disabled)).setVisibility(View.GONE);
				if (apply.getVisibility() == View.GONE) {
					apply.setVisibility(View.VISIBLE);
				}
				adapter.resetItems(position);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@SuppressLint("CutPasteId")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The order matters here. setSingletonValues stores the checked item first, and only then
		// do setModule, setLocationAndTime and setInitialValues compare that new choice with the
		// previous one, clearing later fields if it changed.
		case R.id.btn_apply:
			if (Util.checkNetworkStatus(BuySeriesSalesActivity.this)) {
				SetViewClickable(true);
				onViewClick = false;
				showViews();
				setSingletonValues();
				setModule();
				setLocationAndTime();
				setInitialValues();
				// checkForDuration is false only while the service row is visible. Search and
				// reset are offered only then.
				if (!checkForDuration()) {
					reset.setVisibility(View.VISIBLE);
					findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
					ShowScrolledView();
				}
				if (SearchScheduleModelItems.getInstance().getService() == null) {
					reset.setVisibility(View.GONE);
					findViewById(R.id.btn_search).setVisibility(View.GONE);
				}
				// Next stays hidden while a category or service row is still on screen, because
				// the flow then continues through SELECT.
				if (!viewsToAnimate.isEmpty()) {
					mbtnNext.setVisibility(View.GONE);
				} else {
					mbtnNext.setVisibility(View.VISIBLE);
				}

				// Once a category has been applied in the flow (counter 1), this opens the service
				// list automatically. It is skipped if the row was tapped directly (onSelect
				// false) or after a cancel.
				if (onSelect) {
					if (!onCancel) {
						getServices();
					}
				}
			}
			break;

		// Closes the picker without writing anything to the singleton. onCancel then stops the
		// next SELECT from chaining into services.
		case R.id.btn_cancel:
			SetViewClickable(true);
			apply.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			onCancel = true;
			findViewById(R.id.lv).setVisibility(View.GONE);
			if (!checkForDuration()) {
				reset.setVisibility(View.VISIBLE);
				findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
			}
			if (SearchScheduleModelItems.getInstance().getService() == null) {
				reset.setVisibility(View.GONE);
				findViewById(R.id.btn_search).setVisibility(View.GONE);
				if (!viewsToAnimate.isEmpty()) {
					mbtnNext.setVisibility(View.GONE);
				} else {
					mbtnNext.setVisibility(View.VISIBLE);
				}
			}
			// Brings back rows that startScrollToTopAnimation hid while the picker was open.
			ShowScrolledView();
			break;

		case R.id.btn_next_search:
			onSelect = true;
			onViewClick = false;
			// Next only starts the flow. Once a category exists (counter above 0), it does
			// nothing.
			if (counter == 0) {
				if (Util.checkNetworkStatus(BuySeriesSalesActivity.this)) {
					String locationString = locationTxt.getText().toString();
					// The site label reads "Select Site" only after a reset, and no site has been
					// chosen in that case.
					if (locationString != null && locationString.equals("Select Site")) {
						Toast.makeText(BuySeriesSalesActivity.this, "Please select a site", Toast.LENGTH_SHORT).show();
						return;
					}
					TextView tvServiceSelection = (TextView) findViewById(R.id.tv_scheduled_category);
					mbtnNext.setVisibility(View.GONE);
					tvServiceSelection.setText("Select Category");
					currentSelectedOption = CATEGORY;
					App.getInstance().showProgressDialog("Loading..", BuySeriesSalesActivity.this, false);

					// The category row is added and slid in later, in getCategoriesSuccess,
					// because onViewClick is false here.
					searchSchedulePresenter.getCategories(modFor, selectedSiteId);

					findViewById(R.id.ll_site).setBackgroundColor(
							getResources().getColor(R.color.color_white_transparent));
					findViewById(R.id.ll_date).setBackgroundColor(
							getResources().getColor(R.color.color_white_transparent));
				}
			}
			break;

		// Clears every selection, then startAnimation(0) slides out the service row and then the
		// category row, and counter goes back to 0 so Next can start over.
		case R.id.btn_reset:
			findViewById(R.id.btn_reset).setVisibility(View.GONE);
			findViewById(R.id.btn_search).setVisibility(View.GONE);
			SearchScheduleModelItems.setNullValues();
			startAnimation(0);
			setLocationAndTime();
			mbtnNext.setVisibility(View.GONE);
			counter = 0;
			findViewById(R.id.ll_site).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			if (selectSite) {
				TextView siteName = (TextView) findViewById(R.id.tv_scheduled_site);
				siteName.setText("Select Site");
				SearchScheduleModelItems.getInstance().setSiteId(null);
			}
			break;

		// getService and getCategory are dereferenced directly, so both must have been applied
		// before this button is tapped. Both branches also add this activity to the app-wide
		// activities list.
		case R.id.btn_search:
			if (Util.checkNetworkStatus(BuySeriesSalesActivity.this)) {
				if ("SCH_Scheduler".equals(modFor)) {
					App.getInstance().activities.add(BuySeriesSalesActivity.this);
					Intent seriesSalesIntent = new Intent(BuySeriesSalesActivity.this, GetAllSSByMemTypeIdBookingActivity.class);
					String programName = SearchScheduleModelItems.getInstance().getService().getServiceName();
					String category = SearchScheduleModelItems.getInstance().getCategory().getCategoryName();
					seriesSalesIntent.putExtra("GUID", serviceGuid);
					seriesSalesIntent.putExtra("Module", "Booking");
					seriesSalesIntent.putExtra("Category", category);
					seriesSalesIntent.putExtra("ProgramName", programName);
					startActivity(seriesSalesIntent);
				} else {
					App.getInstance().activities.add(BuySeriesSalesActivity.this);
					String programName = SearchScheduleModelItems.getInstance().getService().getServiceName();
					String category = SearchScheduleModelItems.getInstance().getCategory().getCategoryName();
					Intent seriesSalesIntent = new Intent(BuySeriesSalesActivity.this, GetServiceAllSSByMemTypeIdActivity.class);
					seriesSalesIntent.putExtra("GUID", serviceGuid);
					seriesSalesIntent.putExtra("Module", "Classes");
					seriesSalesIntent.putExtra("Category", category);
					seriesSalesIntent.putExtra("ProgramName", programName);
					// Only the classes screen receives an empty timeExpected extra. The booking
					// screen instead gets Module "Booking".
					seriesSalesIntent.putExtra("timeExpected", "");
					startActivity(seriesSalesIntent);
				}
			}
			break;

		// Marks a direct tap, so getCategoriesSuccess will not re-register or re-animate the row.
		// After a cancel, onSelect stays true.
		case R.id.ll_category:
			onViewClick = true;

			if (onCancel) {
				onSelect = true;
			} else {
				onSelect = false;
			}

			if (Util.checkNetworkStatus(BuySeriesSalesActivity.this)) {
				((LinearLayout) findViewById(R.id.ll_category)).setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				mbtnNext.setVisibility(View.GONE);
				reset.setVisibility(View.GONE);
				findViewById(R.id.btn_search).setVisibility(View.GONE);
				currentSelectedOption = CATEGORY;
				App.getInstance().showProgressDialog("Loading..", BuySeriesSalesActivity.this, false);
				searchSchedulePresenter.getCategories(modFor, selectedSiteId);
				findViewById(R.id.ll_site).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_service).setBackgroundColor(
						getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_date).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
				// CATEGORY is 0, so this hides scrollViewMap key 0 (the site row) while the
				// category list is open.
				startScrollToTopAnimation(CATEGORY);
			}
			break;

		// No network check is made here, because the module list is built locally in setModule and
		// getTimeList makes no presenter call.
		case R.id.ll_date:

			onViewClick = true;

			if (onCancel) {
				onSelect = true;
			} else {
				onSelect = false;
			}
			currentSelectedOption = MODULE;
			((LinearLayout) findViewById(R.id.ll_date)).setBackgroundColor(Color
					.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			reset.setVisibility(View.GONE);
			findViewById(R.id.btn_search).setVisibility(View.GONE);
			findViewById(R.id.ll_category).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
			findViewById(R.id.ll_service).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
			findViewById(R.id.ll_site).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
			getTimeList();
			break;

		case R.id.ll_service:
			onViewClick = true;

			if (onCancel) {
				onSelect = true;
			} else {
				onSelect = false;
			}

			if (Util.checkNetworkStatus(BuySeriesSalesActivity.this)) {
				((LinearLayout) findViewById(R.id.ll_service)).setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				mbtnNext.setVisibility(View.GONE);
				reset.setVisibility(View.GONE);
				findViewById(R.id.btn_search).setVisibility(View.GONE);
				currentSelectedOption = SERVICE;
				App.getInstance().showProgressDialog("Loading..", BuySeriesSalesActivity.this, false);
				// The categoryGuid from the last applied category limits which services are
				// loaded.
				searchSchedulePresenter.getClasses(categoryGuid, modFor, selectedSiteId);
				findViewById(R.id.ll_category).setBackgroundColor(
						getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_site).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_date).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
				// SERVICE is 1, so keys 0 and 1 (the site and module rows) are hidden while the
				// service list is open.
				startScrollToTopAnimation(SERVICE);
			}
			break;

		// Unlike the other rows, this one leaves onViewClick unchanged, since the site row is
		// never added to the animation maps.
		case R.id.ll_site:
			onSelect = false;

			if (Util.checkNetworkStatus(BuySeriesSalesActivity.this)) {
				currentSelectedOption = LOCATION;
				((LinearLayout) findViewById(R.id.ll_site)).setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				reset.setVisibility(View.GONE);
				findViewById(R.id.btn_search).setVisibility(View.GONE);
				findViewById(R.id.ll_category).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_service).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_date).setBackgroundColor(
						getResources().getColor(R.color.color_white_transparent));
				App.getInstance().showProgressDialog("Loading..", BuySeriesSalesActivity.this, false);
				searchSchedulePresenter.getLocations();
			}
			break;
		}
	}

	/**
	 * Acts only at counter 1, that is, when a category is applied but no service is yet. It is
	 * reached from SELECT and from the end of startAnimation.
	 */
	private void getServices() {
		if (counter == 1) {
			if (Util.checkNetworkStatus(BuySeriesSalesActivity.this)) {
				TextView tvServiceSelection = (TextView) findViewById(R.id.tv_scheduled_service);
				tvServiceSelection.setText("Select Service");
				currentSelectedOption = SERVICE;
				App.getInstance().showProgressDialog("Loading..", BuySeriesSalesActivity.this, false);
				searchSchedulePresenter.getClasses(categoryGuid, modFor, selectedSiteId);
				findViewById(R.id.ll_category).setBackgroundColor(
						getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_site).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
				findViewById(R.id.ll_date).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
			}
		}
	}

	/*****
	 * Reverse ScrollView visibility
	 */
	private void ShowScrolledView() {
		// Walks indexes from 0 up to the map's current size and shows each key that is present.
		// With keys 0, 1, 2 and 3, all four rows become visible.
		for (int i = 0; i < scrollViewMap.size(); i++) {
			if (scrollViewMap.containsKey(i)) {
				scrollViewMap.get(i).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * animtop is one shared Animation, so each call replaces its listener. The listener is
	 * attached right after starting, and the start callback still fires once the animation begins
	 * drawing.
	 */
	private void startAnimationToptoBottom(View v) {
		v.startAnimation(animtop);
		animtop.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

				// Cancel is blocked while the row slides in, so the picker cannot be dismissed
				// halfway through.
				cancel.setClickable(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				onCancel = false;
				// When the category row has just been added, scrollViewMap has 3 entries, so keys
				// 0 up to 0 are hidden. When the service row has just been added, it has 4
				// entries, so keys 0 and 1 are hidden.
				startScrollToTopAnimation(scrollViewMap.size() - 3);
				cancel.setClickable(true);
			}
		});
	}

	/**
	 * Hides scrollViewMap keys 0 through skipElement inclusive and skips any missing keys. A
	 * negative argument hides nothing.
	 */
	private void startScrollToTopAnimation(int skipElement) {
		for (int i = 0; i <= skipElement; i++) {
			if (scrollViewMap.containsKey(i)) {
				scrollViewMap.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Slides out rows from viewsToAnimate one at a time, starting from the highest key and
	 * stopping once the index reaches orderId. For example, with category and service present,
	 * orderId 1 removes only the service, and orderId 0 removes both.
	 */
	private void startAnimation(final int orderId) {
		mainLayout = (RelativeLayout) findViewById(R.id.rl_mainscreen);
		viewSortedMap = new TreeMap<Integer, View>();
		viewSortedMap.putAll(viewsToAnimate);
		viewList = new ArrayList<View>(viewSortedMap.values());
		position = viewList.size() - 1;
		viewanim = viewList.get(position);

		final Animation animbottom = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top_anim);

		// With the last index equal to orderId - 1, nothing is animated. For example, MODULE (2)
		// with two rows gives index 1, so nothing is removed.
		if (position != orderId - 1) {
			viewanim.startAnimation(animbottom);

			animbottom.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

					reset.setVisibility(View.GONE);
					findViewById(R.id.btn_search).setVisibility(View.GONE);
					// Row taps are disabled until the last slide-out finishes, so no new list can
					// load mid-removal.
					SetViewClickable(false);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					viewanim.setVisibility(View.GONE);
					viewList.remove(viewanim);
					// The row is dropped from both maps, so later size-based loops and the
					// Next-button check see it as gone.
					Iterator<Map.Entry<Integer, View>> itrView = scrollViewMap.entrySet().iterator();

					while (itrView.hasNext()) {
						Map.Entry<Integer, View> entry = itrView.next();

						if (entry.getValue().equals(viewanim)) {
							itrView.remove();
						}
					}

					Iterator<Map.Entry<Integer, View>> entry = viewsToAnimate.entrySet().iterator();

					while (entry.hasNext()) {
						Map.Entry<Integer, View> it = entry.next();

						if (it.getValue().equals(viewanim)) {
							entry.remove();
						}
					}

					// More rows remain above orderId. The code steps back to the previous row and
					// replays the same animation 100 ms later, and the listener still attached
					// handles it again.
					if (position > orderId) {
						position = position - 1;
						viewanim = viewList.get(position);
						Handler handler = new Handler();
						Runnable runnable = new Runnable() {

							@Override
							public void run() {

								viewanim.startAnimation(animbottom);
							}
						};

						handler.postDelayed(runnable, 100);
					} else {
						viewSortedMap.clear();
						viewList.clear();
						mainLayout.setActivated(false);

						// If a category row survives, for instance after a category change,
						// services are reloaded through getServices. Otherwise only Next is
						// offered.
						if (!viewsToAnimate.isEmpty()) {
							getServices();
							mbtnNext.setVisibility(View.GONE);

						} else {
							mbtnNext.setVisibility(View.VISIBLE);
						}
						reset.setVisibility(View.GONE);
						findViewById(R.id.btn_search).setVisibility(View.GONE);
						onSelect = true;
						SetViewClickable(true);
					}
				}
			});
		}
	}

	/**
	 * Turns taps on all four header rows on or off together. The clickable flag is restored only
	 * by SELECT, cancel or the end of startAnimation.
	 */
	void SetViewClickable(boolean flag) {
		findViewById(R.id.ll_category).setClickable(flag);
		findViewById(R.id.ll_site).setClickable(flag);
		findViewById(R.id.ll_service).setClickable(flag);
		findViewById(R.id.ll_date).setClickable(flag);
	}

	/**
	 * Returns true when the service row is not visible. Callers treat false as permission to show
	 * search and reset.
	 */
	private boolean checkForDuration() {
		boolean status = false;

		if (((LinearLayout) findViewById(R.id.ll_service)).getVisibility() != View.VISIBLE) {
			status = true;
		} else {
			status = false;
		}
		return status;
	}

	/**
	 * Closes the option picker: it hides SELECT, cancel and the list container.
	 */
	public void showViews() {
		apply.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		findViewById(R.id.lv).setVisibility(View.GONE);
	}

	/**
	 * Opens the option picker controls and hides reset and Next. Callers then make the list
	 * container visible themselves.
	 */
	public void hideViews() {
		reset.setVisibility(View.GONE);
		apply.setVisibility(View.VISIBLE);
		cancel.setVisibility(View.VISIBLE);
		findViewById(R.id.lv).setVisibility(View.GONE);
		findViewById(R.id.btn_next_search).setVisibility(View.GONE);
	}

	void setLocationAndTime() {
		locationTxt = (TextView) findViewById(R.id.tv_scheduled_site);

		// With no site in the singleton, the site saved in preferences under "siteName" and
		// "Siteid" is used.
		if (SearchScheduleModelItems.getInstance().getSiteId() == null) {
			String siteName = prefs.getString("siteName");
			selectedSiteId = prefs.getString("Siteid");
			locationTxt.setText(siteName);
		} else {
			SiteList item = SearchScheduleModelItems.getInstance().getSiteId();
			String newSiteId = item.getSiteId();

			// A change is detected only once selectedSiteId is known. A different site then clears
			// every later selection and resets counter to 0.
			if (selectedSiteId != null) {
				if (!selectedSiteId.equals(newSiteId)) {
					findViewById(R.id.btn_search).setVisibility(View.GONE);
					reset.setVisibility(View.GONE);
					serviceGuid = null;
					instructorsList.clear();
					SearchScheduleModelItems.getInstance().setService(null);
					SearchScheduleModelItems.getInstance().setInstructor(null);
					SearchScheduleModelItems.getInstance().setResourceCheck(null);
					SearchScheduleModelItems.getInstance().setResource(null);
					SearchScheduleModelItems.getInstance().setCategoryCheck(null);
					SearchScheduleModelItems.getInstance().setCategory(null);
					SearchScheduleModelItems.getInstance().setInstructorCheck(null);
					SearchScheduleModelItems.getInstance().setDate(null);
					SearchScheduleModelItems.getInstance().setClassesCheck(null);
					SearchScheduleModelItems.getInstance().setDurationCheck(null);

					// Rows are slid out only if some are present, because startAnimation reads the
					// last entry of the map.
					if (!viewsToAnimate.isEmpty()) {
						startAnimation(0);
						mbtnNext.setVisibility(View.GONE);
					}
					selectedSiteId = newSiteId;
					searchScheduleAdapter.setCheckedItem(0);
					counter = 0;
				}
			}
			locationTxt.setText(item.getSiteName());
		}
	}

	/**
	 * Runs on create and after each SELECT. It rebuilds the two fixed module entries and applies
	 * whichever module is saved in the singleton.
	 */
	void setModule() {
		moduleList.clear();
		com.fensaro.vanguard.dataobjects.transfer.Module module = new com.fensaro.vanguard.dataobjects.transfer.Module();
		module.setModuleName("Bookings");
		moduleList.add(module);
		com.fensaro.vanguard.dataobjects.transfer.Module module1 = new com.fensaro.vanguard.dataobjects.transfer.Module();
		module1.setModuleName("Classes");
		moduleList.add(module1);

		TextView tvModuleSelection = (TextView) findViewById(R.id.tv_scheduled_date);
		final ImageView ivModule = (ImageView) findViewById(R.id.iv_date);

		// With no saved module, Bookings is the default and modFor becomes "SCH_Scheduler".
		if (SearchScheduleModelItems.getInstance().getModule() == null) {
			tvModuleSelection.setText(moduleList.get(0).getModuleName());
			currentModule = moduleList.get(0).getModuleName();
			modFor = "SCH_Scheduler";
			IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, ivModule, "ic_date");
		} else {
			com.fensaro.vanguard.dataobjects.transfer.Module moduleItem = SearchScheduleModelItems.getInstance().getModule();
			String moduleName = moduleItem.getModuleName();

			if (currentModule != null) {
				// A module change clears instructor, resource and duration and removes the
				// animated rows, but it leaves the category and service fields in place.
				if (!moduleName.equals(currentModule)) {
					findViewById(R.id.ll_date).setVisibility(View.VISIBLE);
					findViewById(R.id.btn_search).setVisibility(View.GONE);
					reset.setVisibility(View.GONE);
					SearchScheduleModelItems.getInstance().setInstructor(null);
					SearchScheduleModelItems.getInstance().setResourceCheck(null);
					SearchScheduleModelItems.getInstance().setResource(null);
					SearchScheduleModelItems.getInstance().setInstructorCheck(null);
					SearchScheduleModelItems.getInstance().setDurationCheck(null);
					SearchScheduleModelItems.getInstance().setDuration(null);
					instructorsList.clear();

					if (!viewsToAnimate.isEmpty()) {
						startAnimation(0);
					}
					mbtnNext.setVisibility(View.VISIBLE);
					currentModule = moduleName;
					searchScheduleAdapter.setCheckedItem(0);
					counter = 0;
				}
			}

			// Any name other than "Bookings" maps to "GRX" and the class icon.
			if ("Bookings".equals(moduleName)) {
				modFor = "SCH_Scheduler";
				IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, ivModule, "ic_date");
			} else {
				modFor = "GRX";
				IconHelpers.setThemedIconResource(BuySeriesSalesActivity.this, ivModule, "ic_class");
			}
			tvModuleSelection.setText(moduleName);
		}
	}

	/**
	 * Set initial values
	 */
	@SuppressLint("CutPasteId")
	private void setInitialValues() {

		// Only the CATEGORY and SERVICE choices need follow-up here. Module and site are handled
		// by setModule and setLocationAndTime.
		switch (currentSelectedOption) {
		case CATEGORY: {
			TextView tvServiceSelection = (TextView) findViewById(R.id.tv_scheduled_category);

			if (SearchScheduleModelItems.getInstance().getCategory() == null) {

				findViewById(R.id.ll_category).setVisibility(View.VISIBLE);
				tvServiceSelection.setText("Select Category");
			} else {

				findViewById(R.id.ll_category).setVisibility(View.VISIBLE);
				Category item = SearchScheduleModelItems.getInstance().getCategory();
				String category = item.getCategoryName();
				String newCategoryGuid = item.getCategoryGuid();

				// On the first apply, categoryGuid is null, so the code takes the else branch and
				// simply records the GUID.
				if (categoryGuid != null && !categoryGuid.equals(newCategoryGuid)) {
					serviceGuid = null;
					instructorsList.clear();
					SearchScheduleModelItems.getInstance().setService(null);
					SearchScheduleModelItems.getInstance().setInstructor(null);
					SearchScheduleModelItems.getInstance().setResourceCheck(null);
					SearchScheduleModelItems.getInstance().setResource(null);
					SearchScheduleModelItems.getInstance().setInstructorCheck(null);
					SearchScheduleModelItems.getInstance().setClassesCheck(null);
					SearchScheduleModelItems.getInstance().setDurationCheck(null);
					SearchScheduleModelItems.getInstance().setDuration(null);
					// SERVICE (1) removes only the service row. counter 1 then lets the end of the
					// animation call getServices, which reloads services for the new category.
					startAnimation(SERVICE);
					mbtnNext.setVisibility(View.GONE);
					findViewById(R.id.btn_search).setVisibility(View.GONE);
					reset.setVisibility(View.GONE);
					categoryGuid = newCategoryGuid;
					counter = 1;
				} else {
					onCancel = false;
					categoryGuid = newCategoryGuid;

					if (!checkForDuration()) {
						reset.setVisibility(View.VISIBLE);
						findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
						findViewById(R.id.btn_next_search).setVisibility(View.GONE);
					}
					// With the service row not shown yet, counter 1 makes the SELECT handler's
					// getServices open the service list next.
					if (((LinearLayout) findViewById(R.id.ll_service)).getVisibility() == View.GONE) {
						counter = 1;
					}
				}
				tvServiceSelection.setText(category);
			}
			mbtnNext.setVisibility(View.GONE);

			break;
		}

		case SERVICE: {
			TextView tvProgramSelection = (TextView) findViewById(R.id.tv_scheduled_service);

			if (SearchScheduleModelItems.getInstance().getService() == null) {
				findViewById(R.id.ll_service).setVisibility(View.VISIBLE);
				tvProgramSelection.setText("Select Service");
			} else {
				Services item = SearchScheduleModelItems.getInstance().getService();
				String program = item.getServiceName();
				String newServiceGuid = item.getServiceGuid();

				// A real change clears the service-dependent fields. startAnimation(MODULE)
				// removes no row when only the category and service rows exist.
				if (serviceGuid != null && !newServiceGuid.equals(serviceGuid)) {
					findViewById(R.id.ll_service).setVisibility(View.VISIBLE);
					SearchScheduleModelItems.getInstance().setInstructor(null);
					SearchScheduleModelItems.getInstance().setResourceCheck(null);
					SearchScheduleModelItems.getInstance().setResource(null);
					SearchScheduleModelItems.getInstance().setInstructorCheck(null);
					SearchScheduleModelItems.getInstance().setDurationCheck(null);
					SearchScheduleModelItems.getInstance().setDuration(null);
					instructorsList.clear();
					startAnimation(MODULE);
					mbtnNext.setVisibility(View.VISIBLE);
					findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
					reset.setVisibility(View.VISIBLE);
					serviceGuid = newServiceGuid;
					counter = 2;
				} else {
					onCancel = false;
					serviceGuid = newServiceGuid;
					// counter 2 marks both steps as done, so getServices ignores later calls.
					counter = 2;
				}
				tvProgramSelection.setText(program);
			}
			mbtnNext.setVisibility(View.GONE);

			break;
		}
		}
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void onGetSiteInfoSuccess(ArrayList<SiteList> siteList) {

		searchScheduleAdapter.clear();

		// A null or empty site list leaves the screen unchanged apart from closing the progress
		// dialog.
		if (siteList != null) {
			if (!siteList.isEmpty()) {
				hideViews();
				findViewById(R.id.lv).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_location);
				searchScheduleAdapter.setInitialSelectedPosition();
				((Button) findViewById(R.id.btn_apply_disabled)).setVisibility(View.GONE);

				if (apply.getVisibility() == View.GONE) {
					apply.setVisibility(View.VISIBLE);
				}
				// On the first open, the check map is built from selectedSiteId. Later opens
				// restore a copy of the saved map, so changes made in the adapter reach the
				// singleton only through setSingletonValues.
				if (SearchScheduleModelItems.getInstance().getLocationChecked() == null) {
					HashMap<Integer, Boolean> m = new HashMap<Integer, Boolean>();
					HashMap<Integer, Boolean> returnedValue = searchScheduleAdapter.populateHashmapForLocation(selectedSiteId,
							m, siteList);
					searchScheduleAdapter.setHashMap(returnedValue);
				} else {
					HashMap<Integer, Boolean> map = SearchScheduleModelItems.getInstance().getLocationChecked();
					HashMap<Integer, Boolean> map1 = new HashMap<Integer, Boolean>(map);
					searchScheduleAdapter.setHashMap(map1);
					searchScheduleAdapter.setSelected(map1);
				}
				searchScheduleAdapter.addAll(siteList);
				searchScheduleAdapter.setType(-1);
			}
		}
		App.getInstance().dismissProgressDialog();
	}

	@SuppressLint("UseSparseArrays")
	public void getTimeList() {

		searchScheduleAdapter.clear();

		// Loads modules without a network call, using the list prepared by setModule.
		if (moduleList != null) {
			if (!moduleList.isEmpty()) {
				hideViews();
				findViewById(R.id.lv).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_schedule_module);
				searchScheduleAdapter.setInitialSelectedPosition();
				((Button) findViewById(R.id.btn_apply_disabled)).setVisibility(View.GONE);

				if (apply.getVisibility() == View.GONE) {
					apply.setVisibility(View.VISIBLE);
				}

				// On the first open, currentSelectedOption is set and index 0 (Bookings) is
				// checked by default before setSingletonValues is called.
				if (SearchScheduleModelItems.getInstance().getModuleCheck() == null) {
					currentSelectedOption = MODULE;
					HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
					HashMap<Integer, Boolean> returnedValue = searchScheduleAdapter.populateHashmap(moduleList.size(), map);
					searchScheduleAdapter.setHashMap(returnedValue);
					searchScheduleAdapter.setCheckedItem(0);
					setSingletonValues();
				} else {
					HashMap<Integer, Boolean> map = SearchScheduleModelItems.getInstance().getModuleCheck();
					HashMap<Integer, Boolean> map1 = new HashMap<Integer, Boolean>(map);
					searchScheduleAdapter.setHashMap(map1);
					searchScheduleAdapter.setSelected(map1);
				}
				searchScheduleAdapter.addAll(moduleList);
				searchScheduleAdapter.setType(-1);
			}
		}
		App.getInstance().dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		/** removing values from singleton class **/

		SearchScheduleModelItems.getInstance().setTime(null);
		SearchScheduleModelItems.getInstance().setTimeCheck(null);
		SearchScheduleModelItems.getInstance().setModuleCheck(null);
		SearchScheduleModelItems.getInstance().setModule(null);
		((RelativeLayout) findViewById(R.id.rl_mainscreen)).setBackgroundResource(0);
		super.onDestroy();
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void getCategoriesSuccess(List<Category> categories) {

		searchScheduleAdapter.clear();
		if (categories != null && !categories.isEmpty()) {
			findViewById(R.id.ll_category).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_category).setBackgroundColor(
					Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			// Only in the Next/SELECT flow is the row registered: key 0 for removal and key 2 for
			// scrolling. It then slides in, and at the end of that slide the site row is hidden.
			if (!onViewClick) {
				viewsToAnimate.put(0, findViewById(R.id.ll_category));
				scrollViewMap.put(2, findViewById(R.id.ll_category));
				startAnimationToptoBottom(findViewById(R.id.ll_category));
			}
			hideViews();
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			searchScheduleAdapter.setInitialSelectedPosition();
			((TextView) findViewById(R.id.tv_header)).setText(getString(R.string.tv_schedule_category));

			// With no saved category check, the SELECT button stays disabled until a row is
			// tapped. A saved check enables it right away.
			if (SearchScheduleModelItems.getInstance().getCategoryCheck() == null) {
				HashMap<Integer, Boolean> m = new HashMap<Integer, Boolean>();
				HashMap<Integer, Boolean> returnedValue = searchScheduleAdapter.populateHashmapForSchedule(
						categories.size(), m);
				searchScheduleAdapter.setHashMap(returnedValue);
				Button oldBtnApply = (Button) findViewById(R.id.btn_apply_disabled);
				oldBtnApply.setVisibility(View.VISIBLE);

				if (apply.getVisibility() == View.VISIBLE) {
					apply.setVisibility(View.GONE);
				}
			} else {
				HashMap<Integer, Boolean> checkProgram = SearchScheduleModelItems.getInstance().getCategoryCheck();
				HashMap<Integer, Boolean> m = new HashMap<Integer, Boolean>(checkProgram);
				searchScheduleAdapter.setHashMap(m);
				searchScheduleAdapter.setSelected(m);
				((Button) findViewById(R.id.btn_apply_disabled)).setVisibility(View.GONE);

				if (apply.getVisibility() == View.GONE) {
					apply.setVisibility(View.VISIBLE);
				}
			}
			searchScheduleAdapter.setType(-1);
			searchScheduleAdapter.addAll(categories);
		} else {
			// An empty or null result shows a single OK dialog with id 50001. actionOnOK ignores
			// it, so the flow simply stays at its current step.
			mClassesDialog
					.showOkDialog(0, 0, getString(R.string.empty_text), R.string.tv_ss_ok, 0, 0, 50001);
		}
		App.getInstance().dismissProgressDialog();
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void getServicesSuccess(List<Services> services) {

		searchScheduleAdapter.clear();

		if (services != null && !services.isEmpty()) {
			findViewById(R.id.ll_service).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_service).setBackgroundColor(
					Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

			// This mirrors getCategoriesSuccess with key 1 for removal and key 3 for scrolling.
			// After it slides in, the site and module rows are hidden.
			if (!onViewClick) {
				viewsToAnimate.put(1, findViewById(R.id.ll_service));
				scrollViewMap.put(3, findViewById(R.id.ll_service));
				startAnimationToptoBottom(findViewById(R.id.ll_service));
			}
			hideViews();
			searchScheduleAdapter.setInitialSelectedPosition();
			findViewById(R.id.lv).setVisibility(View.VISIBLE);

			// The header wording follows the module. Anything other than Bookings uses the class
			// title.
			if ("Bookings".equals(currentModule)) {
				((TextView) findViewById(R.id.tv_header)).setText(getString(R.string.tv_schedule_service));
			} else {
				((TextView) findViewById(R.id.tv_header)).setText(getString(R.string.tv_schedule_class));
			}

			if (SearchScheduleModelItems.getInstance().getClassesCheck() == null) {
				HashMap<Integer, Boolean> m = new HashMap<Integer, Boolean>();
				HashMap<Integer, Boolean> returnedValue = searchScheduleAdapter.populateHashmapForSchedule(
						services.size(), m);
				searchScheduleAdapter.setHashMap(returnedValue);
				Button oldBtnApply = (Button) findViewById(R.id.btn_apply_disabled);
				oldBtnApply.setVisibility(View.VISIBLE);

				if (apply.getVisibility() == View.VISIBLE) {
					apply.setVisibility(View.GONE);
				}
			} else {
				HashMap<Integer, Boolean> map = SearchScheduleModelItems.getInstance().getClassesCheck();
				HashMap<Integer, Boolean> map1 = new HashMap<Integer, Boolean>(map);
				searchScheduleAdapter.setHashMap(map1);
				searchScheduleAdapter.setSelected(map1);
				((Button) findViewById(R.id.btn_apply_disabled)).setVisibility(View.GONE);

				if (apply.getVisibility() == View.GONE) {
					apply.setVisibility(View.VISIBLE);
				}
			}
			searchScheduleAdapter.setType(-1);

			searchScheduleAdapter.addAll(services);
		} else {
			mClassesDialog.showOkDialog(0, 0, getString(R.string.empty_text), R.string.tv_ss_ok, 0, 0,
					50001);
		}
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Copies the adapter's checked item into the singleton field that matches
	 * currentSelectedOption, and saves the check map so the list can be restored later. If several
	 * items are checked, the highest index wins.
	 */
	public void setSingletonValues() {
		try {
			HashMap<Integer, Boolean> selectedItemg = searchScheduleAdapter.getCheckedItems();

			switch (currentSelectedOption) {
			case CATEGORY:
				try {
					// Every index from 0 to size-1 is unboxed. A missing entry would throw, and
					// the catch would leave the category unchanged.
					for (int i = 0; i < selectedItemg.size(); i++) {
						if (selectedItemg.get(i)) {
							Category item = (Category) searchScheduleAdapter.getItem(i);
							SearchScheduleModelItems.getInstance().setCategory(item);
						}
					}
					SearchScheduleModelItems.getInstance().setCategoryCheck(searchScheduleAdapter.getCheckedItems());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case SERVICE: {
				for (int i = 0; i < selectedItemg.size(); i++) {
					if (selectedItemg.get(i)) {
						Services item = (Services) searchScheduleAdapter.getItem(i);
						SearchScheduleModelItems.getInstance().setService(item);
					}
				}
				SearchScheduleModelItems.getInstance().setClassesCheck(searchScheduleAdapter.getCheckedItems());
				break;
			}

			case MODULE:
				try {
					for (int i = 0; i < selectedItemg.size(); i++) {
						if (selectedItemg.get(i)) {
							com.fensaro.vanguard.dataobjects.transfer.Module item = (com.fensaro.vanguard.dataobjects.transfer.Module) searchScheduleAdapter
									.getItem(i);
							SearchScheduleModelItems.getInstance().setModule(item);
						}
					}
					SearchScheduleModelItems.getInstance().setModuleCheck(searchScheduleAdapter.getCheckedItems());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case LOCATION:
				for (int i = 0; i < selectedItemg.size(); i++) {
					if (selectedItemg.get(i)) {
						SiteList site = (SiteList) searchScheduleAdapter.getItem(i);
						SearchScheduleModelItems.getInstance().setSiteId(site);
					}
				}
				SearchScheduleModelItems.getInstance().setLocationChecked(searchScheduleAdapter.getCheckedItems());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The action-bar up arrow closes the screen without clearing the selections first.
		// onDestroy clears only the module and time.
		case android.R.id.home:
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDeviceBackPressed() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown. The up arrow is still handled by
		// onOptionsItemSelected.
		return false;
	}

	@Override
	public void actionOnCancel(int dialogId) {

	}

	@Override
	public void actionOnOK(int dialogId) {

	}

}
