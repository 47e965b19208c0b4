/*
 * Lists series sales in an expandable list and, when the user is allowed to buy, offers a button
 * to buy more. onCreate themes the screen and wires the adapter to the group list and the
 * group-to-children map held in fields. If the network check passes, it shows a progress dialog
 * and asks a presenter, built over an interactor and a CommuncationHelper, for the data. Results
 * come back through the SeriesSalesView callbacks, which fill those same collections, refresh the
 * adapter and dismiss the dialog on every outcome. Only one group is open at a time, and tapping a
 * group header neither expands nor collapses it.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.SeriesSales;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.SeriesSalesPresenterImpl;
import com.fensaro.vanguard.services.SeriesSalesInteractorImpl;
import com.fensaro.vanguard.ui.adapter.SeriesSalesExpandableListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.SeriesSalesView;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SeriesSalesActivity extends Activity implements SeriesSalesView,
		ExpandableListView.OnGroupExpandListener {

	/**
	 * The adapter is given these exact list and map instances, so they must be changed in place
	 * rather than replaced for updates to reach the screen. The LinkedHashMap keeps its entries in
	 * the same order as the groups.
	 */
	private ArrayList<SeriesSales> mSeriesSalesListGroup = new ArrayList<SeriesSales>();
	private Map<SeriesSales, List<SeriesSales>> mSeriesSalesCollection = new LinkedHashMap<SeriesSales, List<SeriesSales>>();
	private ExpandableListView mSeriesSalesExpListView;

	private SeriesSalesExpandableListAdapter seriesSalesAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_series_sales);

		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>SERIES SALES</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color
						.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		RelativeLayout rel = (RelativeLayout) findViewById(R.id.seriessales_main);

		new SetBackgroundImageTask(rel).execute(new URL[] {});

		mSeriesSalesExpListView = (ExpandableListView) findViewById(R.id.expandablelist_seriessales);

		seriesSalesAdapter = new SeriesSalesExpandableListAdapter(this,
				mSeriesSalesExpListView, mSeriesSalesListGroup,
				mSeriesSalesCollection);
		mSeriesSalesExpListView.setGroupIndicator(null);
		mSeriesSalesExpListView.setChildDivider(null);
		mSeriesSalesExpListView.setDivider(null);
		mSeriesSalesExpListView.setAdapter(seriesSalesAdapter);
		TextView seriesSalesEmpty = (TextView) findViewById(R.id.tv_empty_text);
		// Whenever the adapter reports no groups, including when no request was made because the
		// device was offline, the empty text view is shown instead of the list.
		mSeriesSalesExpListView.setEmptyView(seriesSalesEmpty);
		mSeriesSalesExpListView.setOnGroupExpandListener(this);

		mSeriesSalesExpListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					// Empty listener to prevent expand and closing on header
					// view click event.
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returning true marks the header click as handled, so the list's default
						// expand or collapse does not run.
						return true;
					}
				});

		SeriesSalesPresenterImpl transactionsPresenterImpl = new SeriesSalesPresenterImpl(
				new SeriesSalesInteractorImpl(new CommuncationHelper()), this);

		if (Util.checkNetworkStatus(this)) {
			// The dialog is shown only when a request actually starts, and each view callback
			// below dismisses it.
			App.getInstance().showProgressDialog("Loading..", this, false);
			transactionsPresenterImpl.getSeriesSalesData();
		}

		CSIPreferences pref = new CSIPreferences(this);
		Button buySeriesSales = (Button) findViewById(R.id.btn_buy_seriessales);
		/** Show the buy series sales button only when purchase is allowed for this user type **/
		if (pref.getBoolean("guest")) {
			if (pref.getBoolean("AllowGuestPurchase SS")) {
				buySeriesSales.setOnClickListener(buyListener);
			} else {
				buySeriesSales.setVisibility(View.GONE);
				buySeriesSales.setOnClickListener(null);
			}
		} else {
			if (pref.getBoolean("AllowMemberPurchaseSS")) {
				buySeriesSales.setOnClickListener(buyListener);
			} else {
				buySeriesSales.setVisibility(View.GONE);
				buySeriesSales.setOnClickListener(null);
			}
		}
		buySeriesSales.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		buySeriesSales.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}
	
	/**
	 * This field is initialized with the instance, before onCreate runs, so it is already set when
	 * it is attached to the button.
	 */
	View.OnClickListener buyListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps while offline do nothing. This screen is added to App's activities list but is
			// not finished, so Back from the purchase screen returns here.
			if (Util.checkNetworkStatus(SeriesSalesActivity.this)) {
				/**
				 * Report the buy series sales touch event to Totango
				 **/

				TotangoUtil.getToTangoTouchEvent(SeriesSalesActivity.this,
						"MobileMember__MM_BUYSERIESSALES");
				App.getInstance().activities.add(
						SeriesSalesActivity.this);
				Intent intent = new Intent(SeriesSalesActivity.this,
						BuySeriesSalesActivity.class);
				startActivity(intent);
			}
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		RelativeLayout lay = (RelativeLayout) findViewById(R.id.seriessales_main);
		lay.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	public void onGetSeriesSalesData(List<SeriesSales> result) {
		// A null or empty result adds nothing, so the empty view stays, but the dialog is still
		// dismissed.
		if (result != null && !result.isEmpty()) {
			mSeriesSalesListGroup.addAll(result);
			// Each sale becomes a group whose only child is itself. The index walks the group list
			// and the result together, and the two line up because the group list starts empty.
			// For example, a result of [A, B] gives the groups [A, B] and the map {A: [A], B:
			// [B]}.
			int i = 0;
			for (SeriesSales extAttList : mSeriesSalesListGroup) {
				List<SeriesSales> userList = new ArrayList<SeriesSales>();
				userList.add(result.get(i));
				mSeriesSalesCollection.put(extAttList, userList);
				i = i + 1;
			}
			seriesSalesAdapter.notifyDataSetChanged();
		}
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onNetworkError() {
		// Network and response failures only close the dialog and tell the user nothing;
		// showErrorMessage is the path that shows a toast.
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String error) {
		App.getInstance().dismissProgressDialog();
		Toast.makeText(SeriesSalesActivity.this, error, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		int len = seriesSalesAdapter.getGroupCount();
		// Collapses every other group so that at most one stays open. For example, with four
		// groups, group 1 open and group 2 just expanded, groups 0, 1 and 3 are collapsed.
		for (int i = 0; i < len; i++) {
			if (i != groupPosition) {
				mSeriesSalesExpListView.collapseGroup(i);
			}
		}
	}
}
