/*
 * Collects the age range and instructor used to filter the program list and returns them to the
 * caller as an OK result. Instructor choices live in the InterfaceAdapter's check map. Apply
 * copies the checked row into the instructor field and stores the map in the
 * SearchClassesModelItems singleton; onCreate clears that singleton, and each later instructor
 * fetch reads it back. The doNotCheck flag tells a silent fetch from onCreate, which only marks
 * the button when no instructor exists, apart from a fetch started by the instructor button, which
 * opens the list. The done button checks the ages and hands minAge, maxAge and insGuid back
 * through setResult.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchClassesModelItems;
import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.UdfList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.ProgramsPresenter;
import com.fensaro.vanguard.presenter.ProgramsPresenterImpl;
import com.fensaro.vanguard.services.ProgramsInteractorImpl;
import com.fensaro.vanguard.ui.adapter.InterfaceAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ProgramsView;
import com.fensaro.vanguard.utils.UIUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgramsSearchActivity extends Activity implements View.OnClickListener,
ProgramsView{

	private EditText fromAge;

	private EditText toAge;

	private Button search;

	private Button reset;

	/**
	 * True while the request sent from onCreate is pending, so getInstructorsSuccess skips opening
	 * the list; that method sets it back to false at its end.
	 */
	private boolean doNotCheck;

	private InterfaceAdapter searchReservationsAdapter;

	private String categoryGuid;

	private ProgramsPresenter programPresenter;

	private String siteId;

	/**
	 * The chosen instructor, whose GUID is returned as insGuid. onCreate sets it to an "All"
	 * entry, setSingletonValues replaces it, and the reset button renames it back to "All".
	 */
	private ProgramFiler instructor;
	
	private Button apply;
	private Button cancel;
	
	private String courseGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_programs);

		// Drops checks saved by an earlier visit, so each opening of this screen starts with no
		// saved instructor selection.
		SearchClassesModelItems.getInstance().setProgramsInstructorCheck(null);
		// Enable Back Button
		String hex = DynamicWhiteLabelColor.getPrimaryTextColor();
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + hex + "'>" + "SEARCH PROGRAMS" + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_pds_main);
		new SetBackgroundImageTask(relativeLayout).execute();

		initView();
		setListenerForListView();

		Bundle bundle = getIntent().getExtras();
		categoryGuid = bundle.getString("catGuid");
		siteId = bundle.getString("siteId");
		courseGuid = bundle.getString("courseGuid");

		programPresenter = new ProgramsPresenterImpl(this, 
				new ProgramsInteractorImpl(new CommuncationHelper()));

		if (Util.checkNetworkStatus(this)) {
			doNotCheck = true;
			// The preload runs only when a category was passed; otherwise instructors are fetched
			// per site, and only when the button is tapped.
			if(categoryGuid != null) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				programPresenter.getInstructors(courseGuid, siteId, categoryGuid);
			}

		}
		
		Button instructorButton = (Button) findViewById(R.id.btn_pds_instructor_list);
		// On a new instance, instructor is still null here, so it starts as the "All" entry with
		// the fixed GUID this class uses for that entry throughout.
		if(instructor == null) {
			instructor = new ProgramFiler();
			instructor.setEmployeeName("All");
			instructor.setEmployeeGuid("00000000-0000-0000-0000-000000000000");
			instructorButton.setText("All Instructors");
		}
		
		
		// Applies the white-label secondary colours to all four action buttons.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_from_date);
		linearLayout.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		
		reset.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		cancel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		search.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		apply.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		
		reset.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		cancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		apply.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
		search.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
	}

	//Hide some views, so that list view is visible
	public void hideViews() {
		search.setVisibility(View.GONE);
		reset.setVisibility(View.GONE);
	}

	/**
	 * Restarts the app and closes this screen rather than restoring the form.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	//Reset previous states of view.
	public void showViews() {
		// Closes the instructor panel and brings back the two buttons that hideViews hid; both
		// Apply and Cancel use it.
		findViewById(R.id.programs_search_lv).setVisibility(View.GONE);
		search.setVisibility(View.VISIBLE);
		reset.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		// Items other than home are left unhandled by returning false.
		return false;
	}

	@Override
	protected void onDestroy() {
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_pds_main);
		relativeLayout.setBackgroundResource(0);
		super.onDestroy();
	}

	/**
	 * The field named search is bound to btn_pds_reset, and reset is bound to btn_pds_done.
	 * onClick dispatches by these ids, so btn_pds_done performs the search and btn_pds_reset fills
	 * in default values.
	 */
	private void initView() {

		fromAge = (EditText) findViewById(R.id.et_pds_from);
		toAge = (EditText) findViewById(R.id.et_pds_to);
		search = (Button) findViewById(R.id.btn_pds_reset);
		reset = (Button) findViewById(R.id.btn_pds_done);
		apply = (Button) findViewById(R.id.btn_apply);
		cancel = (Button) findViewById(R.id.btn_cancel);
		
		findViewById(R.id.divider_view_lv).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		((TextView) findViewById(R.id.tv_header)).setTextColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		Button instructorButton = (Button) findViewById(R.id.btn_pds_instructor_list);

		search.setOnClickListener(this);
		reset.setOnClickListener(this);
		apply.setOnClickListener(this);
		cancel.setOnClickListener(this);
		instructorButton.setOnClickListener(this);

	}

	/**
	 * Walks the check map's positions from 0 to size minus one and takes the last checked one as
	 * instructor; position 0 is the "All" row added in getInstructorsSuccess. If nothing is
	 * checked, instructor keeps its earlier value. Storing the map in the singleton lets the next
	 * fetch show the same checks.
	 */
	public void setSingletonValues () {
		HashMap<Integer, Boolean> hashMap1 = searchReservationsAdapter.getCheckedItems();
		
		for(int i = 0; i < hashMap1.size(); i++) {
			if(hashMap1.get(i)) {
				instructor = (ProgramFiler)searchReservationsAdapter.getItem(i);
				Log.d("CSI", "Checked itemis "+ instructor.getEmployeeName());
			}
		}
		Button instructorButton = (Button) findViewById(R.id.btn_pds_instructor_list);
		// The "All" entry is shown as "All Instructors"; any other name is shown as it is.
		if("All".equalsIgnoreCase(instructor.getEmployeeName()))
			instructorButton.setText("All Instructors");
		else {
			instructorButton.setText(instructor.getEmployeeName());
		}
		SearchClassesModelItems.getInstance().setProgramsInstructorCheck(searchReservationsAdapter.getCheckedItems());
	}

	/**
	 * The adapter is cleared on every response, including the silent one from onCreate. The list
	 * opens only when the fetch came from the instructor button and returned at least one
	 * instructor.
	 */
	@Override
	@SuppressLint("UseSparseArrays")
	public void getInstructorsSuccess(List<ProgramFiler> returnFilerBeans) {

		searchReservationsAdapter.clear();
		if(doNotCheck || (null == returnFilerBeans || returnFilerBeans.isEmpty())) {
			//Do Nothing, If only on A Instructor response.
		}else {
			Log.d("CSI", "Instructor size"+returnFilerBeans.size());
			hideViews();
			findViewById(R.id.programs_search_lv).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_bg_pr_search).setOnClickListener(null);
			((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_instructor);
			
			ProgramFiler programFilter = new ProgramFiler();
			programFilter.setEmployeeName("All");
			programFilter.setEmployeeGuid("00000000-0000-0000-0000-000000000000");
			
			// Inserting the "All" entry at the front of the received list moves every instructor
			// down one position, so this row is key 0 in the check map.
			returnFilerBeans.add(0, programFilter);
			
			//Add to adapter.
			searchReservationsAdapter.setInitialSelectedPosition();
			// With no saved checks, the adapter builds a fresh map sized to the list. Otherwise
			// the adapter gets a copy of the saved map, so taps change only the copy and the
			// singleton keeps the old checks until Apply stores them. After Cancel, the next fetch
			// therefore shows the last applied checks.
			if(SearchClassesModelItems.getInstance().getProgramsInstructorCheck() == null) {
				HashMap<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>();
				hashMap = searchReservationsAdapter.populateHashmap(returnFilerBeans.size(), hashMap);
				searchReservationsAdapter.setHashMap(hashMap);
			} else {
				HashMap<Integer, Boolean> oldHasshMap = SearchClassesModelItems.getInstance().getProgramsInstructorCheck();
				HashMap<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>(oldHasshMap);
				searchReservationsAdapter.setHashMap(hashMap);
				searchReservationsAdapter.setSelected(hashMap);
			}
			
			searchReservationsAdapter.addAll(returnFilerBeans);
		}

		// A null or empty answer, silent or not, marks the button and removes its listener, so no
		// further instructor fetch can be started from it on this screen.
		if(null == returnFilerBeans || returnFilerBeans.isEmpty()) {
			Button instructorButton = (Button) findViewById(R.id.btn_pds_instructor_list);
			instructorButton.setText("Instructor Not Available");
			instructorButton.setOnClickListener(null);
		}

		App.getInstance().dismissProgressDialog();	
		// Cleared after any response, so later callbacks are treated as fetches the user started.
		doNotCheck = false;
	}

	private void setListenerForListView() {

		ListView listView = (ListView) findViewById(R.id.lv_search_details);
		// Set adapter
		searchReservationsAdapter = new InterfaceAdapter(this,
				R.layout.row_item_search_class, new ArrayList<ProgramFiler>());

		listView.setAdapter(searchReservationsAdapter);
		// Marks the tapped row as selected and checked in the adapter and redraws it; nothing is
		// stored until Apply.
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int pos, long position) {
				InterfaceAdapter listAdapter = (InterfaceAdapter)adapter.getAdapter();
				Log.d("CSI", "Selected pos is "+pos);

				listAdapter.setSelectedPosition(pos);
				listAdapter.setCheckedItem(pos);
				listAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Dispatches by view id; initView shows which field holds which id.
	 */
	@SuppressLint("CutPasteId")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Search Details.
		case R.id.btn_pds_done:
			String fromAgeVal = fromAge.getText().toString();
			String toAgeVal = toAge.getText().toString();

			// Both age fields must be non-empty before any number is parsed.
			if (fromAgeVal == null || toAgeVal == null
			|| fromAgeVal.length() == 0 || toAgeVal.length() == 0) {
				Toast.makeText(
						this,
						"Please enter value for all the fields to perform search",
						Toast.LENGTH_LONG).show();
			} else {

				int minAge = Integer.parseInt(fromAgeVal);
				int maxAge = Integer.parseInt(toAgeVal);
				// Only the upper bound is checked, against zero. For example, "5" to "0" shows the
				// toast and keeps the screen open, while "5" to "12" returns minAge "5", maxAge
				// "12" and the chosen instructor's GUID as insGuid.
				if (maxAge < 1) {
					Toast.makeText(this,
							"Maximum age should be greater than zero.",
							Toast.LENGTH_LONG).show();
					return;
				}
				Intent intent = new Intent(this,
						ProgramsListActivity.class);
				intent.putExtra("minAge", minAge+"");
				intent.putExtra("maxAge", maxAge+"");
				intent.putExtra("insGuid", instructor.getEmployeeGuid());
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
			break;
		// Fills in the default range 0 to 99. Unless the button says no instructor exists, it also
		// returns instructor and button to "All"; the saved checks are cleared either way.
		case R.id.btn_pds_reset:
			fromAge.setText("0");
			toAge.setText("99");
			Button button = (Button) findViewById(R.id.btn_pds_instructor_list);
			if(instructor != null) {
				String instructorText = button.getText().toString();
				if(instructorText != null && !instructorText.equalsIgnoreCase("Instructor Not Available")) {
					instructor.setEmployeeName("All");
					instructor.setEmployeeGuid("00000000-0000-0000-0000-000000000000");
					button.setText("All Instructors");
				}
				SearchClassesModelItems.getInstance().setProgramsInstructorCheck(null);
			}
			break;

		// Call api to find instructors.
		case R.id.btn_pds_instructor_list:
			// The accent colour marks the button as open until Apply sets it back to white.
			// Clearing doNotCheck lets the response open the list, and with no category the
			// instructors are fetched for the whole site.
			if(Util.checkNetworkStatus(this)) {
				UIUtils.hideSoftKeyboard(this, fromAge);
				UIUtils.hideSoftKeyboard(this, toAge);
				v.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				doNotCheck = false;
				App.getInstance().showProgressDialog("Loading..", this, false);
				if(categoryGuid == null)
					programPresenter.getInstructorsForSite(siteId);
				else 
					programPresenter.getInstructors(courseGuid, siteId, categoryGuid);
			}
			break;
			
		// Closes the panel, then commits the checked row as instructor and saves the check map.
		case R.id.btn_apply:
			Button instructorButton = (Button) findViewById(R.id.btn_pds_instructor_list);
			instructorButton.setBackgroundColor(getResources().getColor(R.color.color_white));
			showViews();
			setSingletonValues();
			
			break;

		// Closes the panel without storing the checks; instructor and button text keep their
		// earlier values.
		case R.id.btn_cancel:
			showViews();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Logs only, like the other unused ProgramsView callbacks below.
	 */
	@Override
	public void onGetSiteInfoSuccess(ArrayList<SiteList> arrayList) {
		Log.d("CSI","PMD issue");
	}
	
	@Override
	public void getCategoriesSuccess(List<ProgramCategory> categories) {
		Log.d("CSI","PMD issue");
	}
	
	@Override
	public void getCourseList(List<CourseList> courses) {
		Log.d("CSI","PMD issue");
	}
	
	/**
	 * Program lists are not shown on this screen; the callback only closes any open dialog.
	 */
	@Override
	public void getProgramList(List<ProgramList> programList) {
		//dismiss progress dialog
		App.getInstance().dismissProgressDialog();
	}
	
	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}
	
	@Override
	public void getBuddyList(List<BuddyList> buddies) {
		Log.d("CSI","PMD issue");
	}
	
	@Override
	public void getUdfList(List<UdfList> udfs) {
		Log.d("CSI","PMD issue");
	}

}
