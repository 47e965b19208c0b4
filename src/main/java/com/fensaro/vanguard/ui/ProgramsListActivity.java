/*
 * Shows the programs of one site, filtered by category, course, age range and instructor, and lets
 * the user narrow those filters. onCreate reads the filters from the launching intent, binds the
 * list adapter and asks a ProgramsPresenterImpl for programs. The answer comes back through
 * getProgramList, which refills the adapter and dismisses the progress dialog. The menu's search
 * item opens ProgramsSearchActivity for a result. onActivityResult then replaces the age and
 * instructor filters with that screen's answer and requests the list again, keeping site, category
 * and course from launch. Only the program-list and network-error callbacks of ProgramsView do
 * real work.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.fensaro.vanguard.ui.adapter.ProgramsListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ProgramsView;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.List;

public class ProgramsListActivity extends Activity implements
		ProgramsView {

	private ProgramsListAdapter adapter;

	private String categoryGuid;

	private String minAge;

	private String siteId;

	private String maxAge;

	/**
	 * Backing list handed to the adapter in initView; it holds programs, not categories, and is
	 * filled only through the adapter.
	 */
	ArrayList<ProgramList> categories = new ArrayList<ProgramList>();

	private String insGuid;

	private ProgramsPresenter programPresenter;
	
	private String courseGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_list);

		// Enable Back Button
		String hex = DynamicWhiteLabelColor.getPrimaryTextColor();
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + hex + "'>" + "PROGRAMS" + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// BACKGROUND IMAGE
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.programlist_main);
		new SetBackgroundImageTask(relativeLayout).execute();

		// The extras must be present; each filter value may be null and is passed to the presenter
		// as it is.
		Bundle bundle = getIntent().getExtras();
		categoryGuid = bundle.getString("catGuid");
		minAge = bundle.getString("minAge");
		siteId = bundle.getString("siteId");
		maxAge = bundle.getString("maxAge");
		// When isFromPrograms is true, the first request sends null for category and course, so
		// the whole site is listed within the age and instructor filters.
		boolean isFromPrograms = bundle.getBoolean("isFromPrograms", false);
		courseGuid = bundle.getString("courseGuid");
		insGuid = bundle.getString("insGuid");
		
		
		// initView must run before the request below, because getProgramList writes into the
		// adapter that initView creates.
		initView();
		
		programPresenter = new ProgramsPresenterImpl(this,
				new ProgramsInteractorImpl(new CommuncationHelper()));

		// With no network, no request is made and no dialog is shown, so the list stays empty and
		// shows its empty view.
		if (Util.checkNetworkStatus(this)) {
			// Set progress dialog.
			App.getInstance().showProgressDialog("Loading..", this, false);
			if(isFromPrograms)
				programPresenter.getProgramList(siteId, null, minAge, maxAge,
						insGuid, null);
			else
				programPresenter.getProgramList(siteId, categoryGuid, minAge, maxAge,
						insGuid, courseGuid);
		}

	}

	/**
	 * Instead of rebuilding this screen from saved state, the whole app is restarted and this
	 * activity is closed.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only redraws rows from the data already held, and only when the shared
		// SearchClassesModelItems flag is set; no new fetch is made.
		if (SearchClassesModelItems.getInstance().isProgramStatus())
			adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.programs, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		// Passes the current site, category and course to the search screen; onActivityResult
		// ignores request code 0 and looks only at the result code.
		case R.id.programID:
			Intent intent = new Intent(this,
					ProgramsSearchActivity.class);
			intent.putExtra("catGuid", categoryGuid);
			intent.putExtra("courseGuid", courseGuid);
			intent.putExtra("siteId", siteId);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		// Removes the layout's background drawable before teardown.
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.programlist_main);
		relativeLayout.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A search that ends without RESULT_OK leaves the list as it is. On OK, data must carry
		// extras, and its minAge, maxAge and insGuid overwrite the stored filters.
		if (resultCode == Activity.RESULT_OK) {
			if (Util.checkNetworkStatus(this)) {
				// Set progress dialog.
				App.getInstance().showProgressDialog("Loading..", this, false);
				Bundle bundle = data.getExtras();
				minAge = bundle.getString("minAge");
				maxAge = bundle.getString("maxAge");
				insGuid = bundle.getString("insGuid");
				// start your request
				if (categoryGuid == null && courseGuid == null)
					programPresenter.getProgramList(siteId, null, minAge,
							maxAge, insGuid, null);
				else
					programPresenter.getProgramList(siteId, categoryGuid,
							minAge, maxAge, insGuid, courseGuid);
			}
		}
	}

	/**
	 * Binds the adapter over categories together with the course GUID and this activity, and
	 * attaches tv_empty_text so it shows whenever the adapter has no rows.
	 */
	private void initView() {
		ListView listView = (ListView) findViewById(R.id.lv_program);
		// Set adapter
		adapter = new ProgramsListAdapter(this, R.layout.row_item_programs,
				categories, this, courseGuid);

		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(R.id.tv_empty_text));
	}

	/**
	 * Logs only; this screen makes no use of site info, and the same holds for the other log-only
	 * callbacks below.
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
	 * Clears the adapter first, so a null or empty result leaves the list empty with its empty
	 * view shown; the dialog is dismissed in every case.
	 */
	@Override
	public void getProgramList(List<ProgramList> programList) {
		//Update adapter with program list
		adapter.clear();
		if (programList != null && !programList.isEmpty()) {
			for(ProgramList programs : programList) {
				// Keeps only programs whose cancel flag is the text "false" in any letter case;
				// "true", null or any other value is dropped. For example, flags "FALSE", "true"
				// and null add one row.
				if("false".equalsIgnoreCase(programs.getIsCancelled()))
					adapter.add(programs);
			}
			adapter.notifyDataSetChanged();
		}

		//dismiss progress dialog
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Only closes the dialog; the list keeps whatever rows it had.
	 */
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

	@Override
	public void getInstructorsSuccess(List<ProgramFiler> reservationFilers) {
		Log.d("CSI","PMD issue");
	}

}
