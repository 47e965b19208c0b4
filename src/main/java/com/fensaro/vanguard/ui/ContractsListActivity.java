/*
 * Shows the member's agreements in a list and opens a tapped one as a PDF. onCreate requests the
 * list through GetContractsPresenterImpl when the network is up, and the success callback fills
 * the list with entries rebuilt from preferences followed by those returned from the server.
 * Tapping a row with a non-empty guid requests that document through
 * GetContractImagePresenterImpl. On success the Base64 content is decoded and the bytes are passed
 * to Util.saveAndOpenPdf. Every success and failure callback of both requests dismisses the
 * progress dialog shown before the request, and restoring saved state restarts the app instead of
 * rebuilding this screen.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.ContractsListInfo;
import com.fensaro.vanguard.dataobjects.transfer.GetContractImage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetContractImagePresenterImpl;
import com.fensaro.vanguard.presenter.GetContractsPresenterImpl;
import com.fensaro.vanguard.services.GetContractImageListInteractorImpl;
import com.fensaro.vanguard.services.GetContractsListInteractorImpl;
import com.fensaro.vanguard.ui.adapter.ContractsListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ContractListView;
import com.fensaro.vanguard.ui.viewlisteners.GetContractImageView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;

public class ContractsListActivity extends Activity implements ContractListView, CustomDialog.OnDialogActionListener,
		AdapterView.OnItemClickListener, GetContractImageView {
	// Main List View
	private ListView mContractsListView;
	// List view Adapter
	private ContractsListAdapter mContractsListAdapter;
	// List to bind to Adapter
	private ArrayList<ContractsListInfo> mContractsList = new ArrayList<ContractsListInfo>();
	/**
	 * Shared by the error paths of both the list request and the document request.
	 */
	private CustomDialog contractDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_contracts);
		// Colours come from DynamicWhiteLabelColor; Color.parseColor throws
		// IllegalArgumentException if the stored background string is not a valid colour.
		getActionBar().setTitle(
				Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>AGREEMENT</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		contractDialog = new CustomDialog(this);
		// define instances for presenter, interactor and view
		GetContractsPresenterImpl mContractsPresenter = new GetContractsPresenterImpl(
				new GetContractsListInteractorImpl(new CommuncationHelper()), this);
		// check for network connectivity
		if (Util.checkNetworkStatus(this)) {
			// When offline, no dialog is shown and nothing is requested, so the list stays empty
			// and its empty view shows.
			App.getInstance().showProgressDialog("Loading..", this, false);
			mContractsPresenter.getContractsList();
		}

		initUI();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restart the app from scratch instead of restoring this screen.
		Util.restartApp(ContractsListActivity.this);
		finish();
	}

	private void initUI() {
		RelativeLayout mContactsReletiveLayout = (RelativeLayout) findViewById(R.id.rl_contracts);
		SetBackgroundImageTask backgroundTask = new SetBackgroundImageTask(mContactsReletiveLayout);
		backgroundTask.execute();
		// binding to list view
		mContractsListView = (ListView) findViewById(R.id.lv_contracts);
		// The adapter is built on mContractsList itself, so the callbacks refresh the screen by
		// changing that list in place rather than replacing it.
		mContractsListAdapter = new ContractsListAdapter(this, mContractsList);
		mContractsListView.setAdapter(mContractsListAdapter);
		mContractsListView.setOnItemClickListener(this);
		TextView emptyText = (TextView) findViewById(R.id.tv_empty_text);
		// The list view shows this text whenever the adapter has no rows.
		mContractsListView.setEmptyView(emptyText);

	}

	/**
	 * Rebuilds the list with stored entries first, then server entries. For example, a stored
	 * ContractSize of 2 and 3 returned items give 5 rows, with indices 0 and 1 taken from
	 * preferences. Stored entries carry only a guid and a date changed.
	 */
	@Override
	public void onSuccessContractList(ArrayList<ContractsListInfo> contractList) {
		// Clearing first keeps a repeated success from duplicating rows.
		mContractsList.clear();
		CSIPreferences mCSIPreferences = new CSIPreferences(this);
		int size = mCSIPreferences.getInt("ContractSize");
		ArrayList<ContractsListInfo> tempContacts = new ArrayList<ContractsListInfo>();
		for (int i = 0; i < size; i++) {
			ContractsListInfo info = new ContractsListInfo();
			info.setContractGuid(mCSIPreferences.getKeyString("ContractGuid" + i));
			info.setDateChanged(mCSIPreferences.getKeyString("DateChanged" + i));
			tempContacts.add(info);
		}
		if (tempContacts != null && !tempContacts.isEmpty()) {
			mContractsList.addAll(tempContacts);
		}
		// ArrayList.addAll throws NullPointerException on a null argument, so this callback
		// expects a non-null contractList.
		mContractsList.addAll(contractList);
		mContractsListAdapter.notifyDataSetChanged();

		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onNetworkErrorContractList() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageContractList(String errorMessage) {
		// Dismiss progress dialog
		App.getInstance().dismissProgressDialog();

		// With a null message the progress dialog is still dismissed, but no error dialog appears.
		if (errorMessage != null) {
			// Show error dialog
			contractDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, android.R.string.ok,
					-1, 0,
					-1);
		}
	}

	@Override
	public void onResponseFailedContractList() {
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * A fresh presenter is made for each tap. The position indexes mContractsList directly, which
	 * matches the rows because the adapter shows that same list. A tap while offline, or on a row
	 * whose guid is null or empty, does nothing and shows no dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// presenter, interactor and view for getting the contract image
		GetContractImagePresenterImpl mContractImagePresenter = new GetContractImagePresenterImpl(
				new GetContractImageListInteractorImpl(new CommuncationHelper()), this);

		// check for network connectivity
		if (Util.checkNetworkStatus(this) && mContractsList.get(position).getContractGuid() != null
				&& mContractsList.get(position).getContractGuid().length() > 0) {
			App.getInstance().showProgressDialog("Loading..", this, false);
			mContractImagePresenter.getContractImage(mContractsList.get(position).getContractGuid());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		/* Free up resources */
		RelativeLayout mContactsReletiveLayout = (RelativeLayout) findViewById(R.id.rl_contracts);
		// Clears the background drawable on the root layout so this screen stops referencing it.
		mContactsReletiveLayout.setBackgroundResource(0);
		super.onDestroy();

	}

	/**
	 * The content arrives as Base64 text; when it is null or empty nothing is saved or opened, but
	 * the progress dialog is still dismissed. The path and file name both come from string
	 * resources, so every document opened is written under the same name.
	 */
	@Override
	public void onSuccessContractImage(GetContractImage getContractImage) {
		// decode the Pdf, save it and open it.
		if (getContractImage.getBytes() != null && getContractImage.getBytes().length() > 0) {
			Util.saveAndOpenPdf(this, getResources().getString(R.string.contract_path),
					getResources().getString(R.string.contract_file), Base64.decode(getContractImage.getBytes(),
							Base64.DEFAULT));
		}
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onNetworkErrorContractImage() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessageContractImage(String errorMessage) {
		// Dismiss progress dialog
		App.getInstance().dismissProgressDialog();
		if (errorMessage != null) {
			// Show error dialog
			contractDialog.showDialogCustom(0, R.string.lbl_dialog_title, errorMessage, android.R.string.ok,
					-1, 0,
					-1);
		}
	}

	@Override
	public void onResponseFailedContractImage() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void actionOnCancel(int what) {

	}

	@Override
	public void actionOnOK(int what) {

	}

	@Override
	public void onDeviceBackPressed() {
	}

}
