/*
 * Lists the courses of one category at a site, showing each course as an expandable group whose
 * single child is the same course. onCreate reads the site, category and age filters from the
 * launching intent and requests courses through ProgramsPresenter. Of the ProgramsView callbacks,
 * only getCourseList and onNetworkError act, and both dismiss the progress dialog. Group taps are
 * consumed and onGroupExpand collapses the other groups, so at most one group is open. The menu
 * opens ProgramsSearchActivity for a result, and a RESULT_OK reply starts ProgramsListActivity
 * with the chosen filters, while home and back check a flag in SearchClassesModelItems to decide
 * whether to reopen ProgramsActivity first.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.fensaro.vanguard.ui.adapter.CoursesExpandableListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ProgramsView;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CourseListProgramsActivity extends Activity implements ProgramsView, ExpandableListView.OnGroupExpandListener {
	// Main List View
	private ExpandableListView mExpListView;
	protected View lastView;
	/**
	 * Kept as a field because the search screen and the list screen started later both receive it.
	 */
	private String siteId;

	// List to bind with Adapter
	private ArrayList<CourseList> mListGroup = new ArrayList<CourseList>();
	/**
	 * Maps each group to its child rows. LinkedHashMap keeps groups in insertion order, and
	 * because CourseList objects are the keys, lookups use that class's equals and hashCode.
	 */
	private Map<CourseList, List<CourseList>> mClassCollection = new LinkedHashMap<CourseList, List<CourseList>>();
	// List view Adapter
	private CoursesExpandableListAdapter courseSalesAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course);
		RelativeLayout mCourseReletiveLayout = (RelativeLayout) findViewById(R.id.course_main);
		SetBackgroundImageTask backgroundTask = new SetBackgroundImageTask(mCourseReletiveLayout);
		backgroundTask.execute();
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>COURSES</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// get the values from previous bundle
		Bundle bundle = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, and a missing selectedCategory
		// makes toUpperCase below throw, so callers must supply these extras.
		String catGuid = bundle.getString("catGuid");
		String minAge = bundle.getString("minAge");
		siteId = bundle.getString("siteId");
		String maxAge = bundle.getString("maxAge");
		String selectedCategory = bundle.getString("selectedCategory");

		final TextView mTitle = (TextView) findViewById(R.id.tv_course_title);
		// Locale.ENGLISH keeps the upper-casing independent of the device locale, so for example a
		// lowercase i never becomes a dotted capital on a Turkish device.
		mTitle.setText(selectedCategory.toUpperCase(Locale.ENGLISH));
		mTitle.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		findViewById(R.id.tv_course_title).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		// Expandable initialization
		initExpandableList();
		// defining instances for presenter , interactor and view
		ProgramsPresenter mProgramsPresenter = new ProgramsPresenterImpl(this, new ProgramsInteractorImpl(
				new CommuncationHelper()));
		// check for network connectivity
		if (Util.checkNetworkStatus(this)) {
			// When offline, nothing is requested and no dialog is shown, so the list stays empty.
			App.getInstance().showProgressDialog("Loading..", this, false);
			// The reply arrives in getCourseList or onNetworkError.
			mProgramsPresenter.getCourses(siteId, catGuid, minAge, maxAge, "00000000-0000-0000-0000-000000000000");
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restart the app from scratch instead of restoring this screen.
		Util.restartApp(CourseListProgramsActivity.this);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.programs, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// When the shared program-status flag is set, ProgramsActivity is started before
			// finishing and the flag is cleared so it applies only once; onBackPressed repeats
			// this rule.
			if (SearchClassesModelItems.getInstance().isProgramStatus()) {
				Intent i = new Intent(this, ProgramsActivity.class);
				startActivity(i);
				SearchClassesModelItems.getInstance().setProgramStatus(false);
			}
			finish();
			return true;
		} else if (item.getItemId() == R.id.programID) {
			Intent intentId = new Intent(this, ProgramsSearchActivity.class);
			intentId.putExtra("siteId", siteId);
			// onActivityResult ignores the request code and checks only the result code.
			startActivityForResult(intentId, 0);
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		if (SearchClassesModelItems.getInstance().isProgramStatus()) {
			Intent i = new Intent(this, ProgramsActivity.class);
			startActivity(i);
			SearchClassesModelItems.getInstance().setProgramStatus(false);
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled search, or one that returns while offline, changes nothing.
		if (resultCode == RESULT_OK) {
			// check for network connectivity
			if (Util.checkNetworkStatus(this)) {
				Intent i = new Intent(this, ProgramsListActivity.class);
				// get the values from previous bundle
				Bundle bundle1 = data.getExtras();
				// The minimum age, maximum age and insGuid come from the search result, while
				// siteId comes from this screen.
				String minAge = bundle1.getString("minAge");
				String maxAge = bundle1.getString("maxAge");
				String insGuid = bundle1.getString("insGuid");
				i.putExtra("minAge", minAge);
				i.putExtra("maxAge", maxAge);
				i.putExtra("insGuid", insGuid);
				i.putExtra("siteId", siteId);
				i.putExtra("isFromPrograms", true);
				startActivity(i);
				App.getInstance().programs.add(this);

			}
		}
	}

	@Override
	protected void onDestroy() {
		/* Free up resources */
		RelativeLayout cleanCourseLayout = (RelativeLayout) findViewById(R.id.course_main);
		// Clears the background drawable on the root layout so this screen stops referencing it.
		cleanCourseLayout.setBackgroundResource(0);
		super.onDestroy();
	}

	// expandable list initialization
	private void initExpandableList() {

		mExpListView = (ExpandableListView) findViewById(R.id.expandablelist_editquestion);
		// enable expandable adapter
		courseSalesAdapter = new CoursesExpandableListAdapter(this, mExpListView, mListGroup, mClassCollection, this);
		mExpListView.setGroupIndicator(null);
		mExpListView.setChildDivider(null);
		mExpListView.setDivider(null);
		mExpListView.setAdapter(courseSalesAdapter);
		mExpListView.setOnGroupExpandListener(this);

		mExpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			// Returning true marks the tap as handled, so the list's default expand or collapse on
			// tap does not run.
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

				// Handled to avoid click on parent group
				return true;
			}
		});

	}

	/**
	 * Left empty because this screen requests only courses.
	 */
	@Override
	public void getCategoriesSuccess(List<ProgramCategory> mProgramCategoryList) {

	}

	@Override
	public void getProgramList(List<ProgramList> mFullProgramList) {

	}

	@Override
	public void getCourseList(List<CourseList> mFullCoursesList) {

		// A null or empty reply leaves the list unchanged, but the progress dialog is still
		// dismissed.
		if (mFullCoursesList != null && !mFullCoursesList.isEmpty()) {
			mListGroup.addAll(mFullCoursesList);

			// The index i advances with the loop, pairing each group with the course at the same
			// position. For a reply [A, B, C] on an empty list, A maps to [A], B to [B] and C to
			// [C].
			int i = 0;
			// group the list with program title
			for (CourseList mCourseGroups : mListGroup) {
				ArrayList<CourseList> child = new ArrayList<CourseList>();
				child.add(mFullCoursesList.get(i++));
				mClassCollection.put(mCourseGroups, child);
			}
			courseSalesAdapter.notifyDataSetChanged();
		}
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void getUdfList(List<UdfList> mFullUdfList) {

	}

	@Override
	public void getBuddyList(List<BuddyList> mFullBuddyList) {

	}

	@Override
	public void onGetSiteInfoSuccess(ArrayList<SiteList> mactiveSiteArray) {

	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	// making expandable list to expand one at a time
	@Override
	public void onGroupExpand(int groupPosition) {
		// For example, with 5 groups, expanding group 2 collapses groups 0, 1, 3 and 4; collapsing
		// a group that is already collapsed has no effect.
		int len = courseSalesAdapter.getGroupCount();
		for (int i = 0; i < len; i++) {
			if (i != groupPosition) {
				mExpListView.collapseGroup(i);
			}
		}

	}

	@Override
	public void getInstructorsSuccess(List<ProgramFiler> mFullInstructorList) {

	}

}
