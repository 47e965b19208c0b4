/*
 * Lists transactions for the date range and member flag passed as FromDate, ToDate and IsSubmember
 * extras, and opens a detail screen for a tapped row. onCreate requests the list through a
 * presenter only when the network check passes, then initUI binds an adapter to mTransactionList.
 * onGetTransactionList refills that same list in place, sorts it newest first and notifies the
 * adapter, so onItemClick positions index the sorted order. Error callbacks only dismiss the
 * progress dialog, plus a message dialog when given text.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.TransactionInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.TransactionInfoListPresenterImpl;
import com.fensaro.vanguard.services.TransactionInfoListInteractorImpl;
import com.fensaro.vanguard.ui.adapter.TransactionListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.TransactionInfoListView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * View for the transaction list presenter; it also handles list row taps and the shared dialog's
 * callbacks.
 */
public class TransactionListActivity extends Activity implements TransactionInfoListView, CustomDialog.OnDialogActionListener, AdapterView.OnItemClickListener
{
	private TransactionListAdapter	mTransactionListAdapter;
	private ListView						mTransactionListView;
	private CustomDialog				viewTransHistoryDialog;
	/**
	 * Created once and only changed in place, never reassigned, so the adapter built in initUI and
	 * onItemClick work on the same list object.
	 */
	private ArrayList<TransactionInfo>	mTransactionList	= new ArrayList<> ();

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_view_contracts);
		getActionBar ().setTitle (Html.fromHtml ("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor () + "'>" + "TRANSACTIONS" + "</font>")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		getActionBar ().setBackgroundDrawable (new ColorDrawable (Color.parseColor (DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar ().setDisplayHomeAsUpEnabled (true);
		viewTransHistoryDialog = new CustomDialog (TransactionListActivity.this);

		String fromDate = getIntent ().getExtras ().getString ("FromDate"); //$NON-NLS-1$
		String toDate = getIntent ().getExtras ().getString ("ToDate"); //$NON-NLS-1$
		// getBoolean returns false when the extra is missing; a missing date extra is passed on as
		// null.
		boolean isSubMember = getIntent ().getExtras ().getBoolean ("IsSubmember"); //$NON-NLS-1$

		TransactionInfoListPresenterImpl transactionInfoListPresenterImpl = new TransactionInfoListPresenterImpl (new TransactionInfoListInteractorImpl (new CommuncationHelper ()),
				TransactionListActivity.this);

		if (Util.checkNetworkStatus (TransactionListActivity.this))
		{
			App.getInstance ().showProgressDialog ("Loading..", TransactionListActivity.this, false); //$NON-NLS-1$
			transactionInfoListPresenterImpl.getTransactionInfoList (fromDate, toDate,isSubMember);
		}
		// initUI runs after the request is sent but has to run before the reply, since
		// onGetTransactionList uses the adapter it creates.
		initUI ();
	}

	@Override
	protected void onRestoreInstanceState (Bundle savedInstanceState)
	{
		super.onRestoreInstanceState (savedInstanceState);
		Util.restartApp (this);
		this.finish ();
	}

	private void initUI ()
	{
		RelativeLayout mRlContracts = (RelativeLayout) findViewById (R.id.rl_contracts);
		new SetBackgroundImageTask (mRlContracts).execute ();

		mTransactionListView = (ListView) findViewById (R.id.lv_contracts);
		mTransactionListAdapter = new TransactionListAdapter (TransactionListActivity.this, mTransactionList);
		mTransactionListView.setAdapter (mTransactionListAdapter);
		mTransactionListView.setOnItemClickListener (this);
		TextView emptyText = (TextView) findViewById (R.id.tv_empty_text);
		// The empty view shows whenever the adapter has no rows: before data arrives, with no
		// network, or when the reply is empty.
		mTransactionListView.setEmptyView (emptyText);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		switch (item.getItemId ())
		{
			case android.R.id.home:
				finish ();
				return true;
			default:
				return false;
		}
	}

	@Override
	protected void onDestroy ()
	{
		RelativeLayout relativeLayout = (RelativeLayout) findViewById (R.id.rl_contracts);
		// Clear background image
		relativeLayout.setBackgroundResource (0);
		super.onDestroy ();
	}

	// @formatter:off
	// ---------------------------------------------------------------------------------------------
	// Transaction List info API related methods
	// ---------------------------------------------------------------------------------------------
	// @formatter:on

	@Override
	public void onGetTransactionList (final List<TransactionInfo> transactionInfos)
	{
		// transactionInfos must not be null: addAll would throw and the progress dialog would stay
		// up.
		mTransactionList.clear ();
		mTransactionList.addAll (transactionInfos);

		// Newest transactions first
		Collections.sort (mTransactionList, new Comparator<TransactionInfo> ()
		{
			// Created per sort call and used only within it; the pattern expects a four-digit
			// year, month and day, a literal T, then 24-hour time with no zone, read in the
			// device's default time zone. parse reads from the start of the string and ignores
			// trailing text, so a suffix such as fractional seconds does not cause a failure.
			SimpleDateFormat	sdf	= new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH); //$NON-NLS-1$

			@Override
			public int compare (TransactionInfo contractsInfo1, TransactionInfo contractsInfo2)
			{
				Date date1 = parseDate (contractsInfo1.getTransactionDate ());
				Date date2 = parseDate (contractsInfo2.getTransactionDate ());
				if (date1 == null || date2 == null)
				{
					// A missing or unparseable date sorts after all valid dates.
					return (date1 == null ? 1 : 0) - (date2 == null ? 1 : 0);
				}
				// Comparing date2 with date1 reverses natural order so later dates come first;
				// Collections.sort is stable, so equal dates keep the reply's order.
				return date2.compareTo (date1);
			}

			private Date parseDate (String date)
			{
				if (date == null)
				{
					return null;
				}
				try
				{
					return sdf.parse (date);
				}
				catch (ParseException e)
				{
					return null;
				}
			}
		});
		// The adapter redraws from the now sorted list.
		mTransactionListAdapter.notifyDataSetChanged ();
		App.getInstance ().dismissProgressDialog ();
	}

	@Override
	public void onNetworkErrorTransactionInfo ()
	{
		// No list arrives, so the current rows or empty view stay as they were.
		App.getInstance ().dismissProgressDialog ();
	}

	@Override
	public void showErrorMessageTransactionInfo (String msg)
	{
		App.getInstance ().dismissProgressDialog ();
		if (msg != null)
		{
			// A non-null message is shown in the shared dialog with an OK button; a null message
			// shows nothing.
			viewTransHistoryDialog.showDialogCustom (0, R.string.lbl_dialog_title, msg, android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onResponseFailedTransactionInfo ()
	{
		App.getInstance ().dismissProgressDialog ();
	}

	// @formatter:off
	// ---------------------------------------------------------------------------------------------
	// onItemClick Method
	// ---------------------------------------------------------------------------------------------
	// @formatter:on

	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes mTransactionList directly, which holds the sorted order the adapter
		// shows.
		Intent transIntent = new Intent (TransactionListActivity.this, TransactionDetailActivity.class);
		// First and last name are joined with a space; string concatenation turns a null part into
		// the text null.
		transIntent.putExtra ("MemberName", mTransactionList.get (position).getfName () + " " + mTransactionList.get (position).getlName ()); //$NON-NLS-1$ //$NON-NLS-2$
		transIntent.putExtra ("MemberNumber", mTransactionList.get (position).getMemberNumber ()); //$NON-NLS-1$
		transIntent.putExtra ("SiteName", mTransactionList.get (position).getSiteName ()); //$NON-NLS-1$
		transIntent.putExtra ("SiteNumber", mTransactionList.get (position).getSiteNumber ()); //$NON-NLS-1$
		transIntent.putExtra ("PostDate", mTransactionList.get (position).getPostDate ()); //$NON-NLS-1$
		transIntent.putExtra ("TransactionDate", mTransactionList.get (position).getTransactionDate ()); //$NON-NLS-1$
		transIntent.putExtra ("InvoiceNumber", mTransactionList.get (position).getInvoiceNumber ()); //$NON-NLS-1$
		transIntent.putExtra ("Description", mTransactionList.get (position).getDescription ()); //$NON-NLS-1$
		transIntent.putExtra ("Amount", mTransactionList.get (position).getAmount ()); //$NON-NLS-1$
		transIntent.putExtra ("AmountPaid", mTransactionList.get (position).getAmountPaid ()); //$NON-NLS-1$
		transIntent.putExtra ("AmountBalance", mTransactionList.get (position).getAmountBalance ()); //$NON-NLS-1$
		// Each value is copied into its own extra, so the detail screen gets them from the intent
		// rather than from this list.
		transIntent.putExtra ("TransactionId", mTransactionList.get (position).getTransactionId ()); //$NON-NLS-1$
		startActivity (transIntent);
	}

	// @formatter:off
	// ---------------------------------------------------------------------------------------------
	// Dialog Action listener methods
	// ---------------------------------------------------------------------------------------------
	// @formatter:on

	@Override
	public void actionOnOK (int dialogId)
	{
	}

	/**
	 * Dialog callbacks do nothing; closing the message dialog leaves the list as it is.
	 */
	@Override
	public void actionOnCancel (int dialogId)
	{
	}

	@Override
	public void onDeviceBackPressed ()
	{
	}

}
