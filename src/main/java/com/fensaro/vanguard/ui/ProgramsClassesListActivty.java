/*
 * Lists the classes of one program schedule, identified by the "scGuid" intent extra. initUI binds
 * a ProgramClassListAdapter over listClassDetails, then, when the network check passes, shows a
 * progress dialog and asks MyAccountsPresenterImpl for the class list. Of the MyAccountsView
 * callbacks, only onGetProgramClassListSuccess fills the list. The error callbacks only dismiss
 * the progress dialog, and the other success callbacks, like item taps, only write a debug log.
 * The empty-text view is shown while the adapter holds no rows.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.dataobjects.transfer.ProgramClassList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.MyAccountsPresenter;
import com.fensaro.vanguard.presenter.MyAccountsPresenterImpl;
import com.fensaro.vanguard.services.MyAccountsInteractorImpl;
import com.fensaro.vanguard.ui.adapter.ProgramClassListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.MyAccountsView;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Class details
 * 
 */
public class ProgramsClassesListActivty extends Activity
		implements MyAccountsView, AdapterView.OnItemClickListener {
	private ProgramClassListAdapter classListAdapter;
	/**
	 * Starts empty, so the empty-text view is what the user sees until results arrive.
	 */
	private ArrayList<ProgramClassList> listClassDetails = new ArrayList<ProgramClassList>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_program_class_list);
		getActionBar()
				.setTitle(Html
						.fromHtml("<font color='"
								+ DynamicWhiteLabelColor
										.getPrimaryTextColor()
								+ "'>CLASS LIST</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(
				Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		RelativeLayout rl_programClasslist = (RelativeLayout) findViewById(R.id.program_classlist_main);
		new SetBackgroundImageTask(rl_programClasslist).execute();
		initUI();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A recreated instance restarts the app and closes, so no request is sent from restored
		// state.
		Util.restartApp(this);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * initialize all views in this screen
	 * 
	 */
	private void initUI() {
		ListView lvClassList = (ListView) findViewById(R.id.lv_classes);
		classListAdapter = new ProgramClassListAdapter(this,
				R.layout.row_item_class, listClassDetails);
		lvClassList.setAdapter(classListAdapter);
		lvClassList.setOnItemClickListener(this);
		// Set before the request, so the empty text also covers a failed or skipped load.
		lvClassList.setEmptyView((TextView) findViewById(R.id.tv_empty_text));

		// The intent must carry extras; the guid is the schedule guid sent by the program detail
		// screen.
		String scGuid = getIntent().getExtras().getString("scGuid");

		MyAccountsPresenter myAccountsPresenter = new MyAccountsPresenterImpl(
				new MyAccountsInteractorImpl(new CommuncationHelper()), this);
		// Without network no request is made and no progress dialog opens, so the list stays on
		// its empty text.
		if (Util.checkNetworkStatus(this)) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			myAccountsPresenter.getClassList(scGuid);
		}
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		// The server's message is not shown; only the progress dialog is closed.
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onDestroy() {
		RelativeLayout rl_programClasslist = (RelativeLayout) findViewById(R.id.program_classlist_main);
		rl_programClasslist.setBackgroundResource(0);
		// Also closes a progress dialog still open when the screen goes away before any response
		// arrives.
		App.getInstance().dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a class row has no effect beyond this log line.
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onGetSpasSuccess(List<MyaccountsReservationsInfo> spasList) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onGetBookingsSuccess(List<MyaccountsReservationsInfo> bookings) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onGetClassesSuccess(List<MyaccountsReservationsInfo> classes) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onOlsSettingsSuccess(MemberInfo memberSettingsInfo) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onGetCampsSuccess(List<Camps> classes) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onGetProgramSuccess(List<ProgramList> classes) {
		Log.d("CSI", "PMD issue");
	}

	@Override
	public void onGetProgramClassListSuccess(
			List<ProgramClassList> classList) {
		
		// A null or empty result adds no rows, so the empty text stays; the progress dialog is
		// dismissed in both cases.
		if(classList!=null && !classList.isEmpty()){
			classListAdapter.addAll(classList);
		}
		App.getInstance().dismissProgressDialog();
	}

}
