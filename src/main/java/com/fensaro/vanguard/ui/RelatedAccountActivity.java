/*
 * Shows a user's related accounts as an expandable list where each group holds one child. onCreate
 * applies white-label colours to the action bar and hands the adapter two shared collections,
 * mListGroup and mClassCollection. When the network check passes, it shows a progress dialog and
 * asks the presenter for data. The presenter answers through the RelatedAccountsView callbacks:
 * onGetRelatedAccounts fills the shared collections and refreshes the adapter, and every callback
 * except onGetMemberInfo dismisses the dialog. Only one group may be open at a time.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.RelatedAccounts;
import com.fensaro.vanguard.dataobjects.transfer.SeriesSales;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.RelatedAccountsPresenterImpl;
import com.fensaro.vanguard.services.RelatedAccountsInteractorImpl;
import com.fensaro.vanguard.ui.adapter.RelatedAccountExpandableListAdapter;
import com.fensaro.vanguard.ui.viewlisteners.RelatedAccountsView;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RelatedAccountActivity extends Activity implements RelatedAccountsView, ExpandableListView.OnGroupExpandListener{

	private ExpandableListView mExpListView;
	/**
	 * Group rows, in display order; the adapter is given this same list, so it must be filled
	 * before notifyDataSetChanged is called.
	 */
	private ArrayList<RelatedAccounts> mListGroup = new ArrayList<RelatedAccounts>();
	/**
	 * Maps each group to its children; the LinkedHashMap keeps insertion order in step with
	 * mListGroup.
	 */
	private Map<RelatedAccounts,  List<RelatedAccounts>> mClassCollection = new LinkedHashMap<RelatedAccounts,  List<RelatedAccounts>>();
	private RelatedAccountExpandableListAdapter seriesSalesAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_related_account);
		
		// The title is wrapped in a font tag so its colour comes from the white-label primary text
		// colour.
		getActionBar().setTitle(Html.fromHtml("<font color='"+DynamicWhiteLabelColor.getPrimaryTextColor()+"'>RELATED ACCOUNTS" + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		RelativeLayout myLayout = (RelativeLayout)findViewById(R.id.relatedaccount_main);
		new SetBackgroundImageTask(myLayout).execute();
		
		mExpListView = (ExpandableListView) findViewById(R.id.expandablelist_editquestion);
		seriesSalesAdapter = new RelatedAccountExpandableListAdapter(this, mExpListView, mListGroup, mClassCollection);
		// Removes the default expand arrow and all dividers, leaving row layout to the adapter.
		mExpListView.setGroupIndicator(null);
		mExpListView.setChildDivider(null);
		mExpListView.setDivider(null);
		
		mExpListView.setAdapter(seriesSalesAdapter);
		mExpListView.setOnGroupExpandListener(this);
		// Group clicks are consumed so groups are not toggled by tapping
		mExpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the click, so a tap never toggles a group through the
				// default handler.
				return true;
			}
		});
		
		RelatedAccountsPresenterImpl relatedAccountsPresenter = new RelatedAccountsPresenterImpl(new RelatedAccountsInteractorImpl(new CommuncationHelper()), this);
		// Without a network connection no request is made and no dialog is shown, so the list
		// stays empty.
		if(Util.checkNetworkStatus(RelatedAccountActivity.this))
		{
			App.getInstance().showProgressDialog("Loading..", RelatedAccountActivity.this, false);
			relatedAccountsPresenter.getMemberOls();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Any restore from saved state restarts the app and closes this screen instead of
		// rebuilding the list.
		Util.restartApp(RelatedAccountActivity.this);
		RelatedAccountActivity.this.finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	    case android.R.id.home:
			  RelatedAccountActivity.this.finish();
		    return true;
		}
		return false;
	}

	@Override
	public void onGetMemberInfo(RelatedAccounts relatedAccounts) {
		
	}

	@Override
	public void onGetRelatedAccounts(List<RelatedAccounts> relatedAccounts) {
		if(relatedAccounts != null && !relatedAccounts.isEmpty())
		{
			int index=0;
			for(int i=0; i<relatedAccounts.size(); i++)
			{
				// Skips accounts whose status is Cancelled, Deleted or Collection; for statuses
				// Active, Cancelled, Active, two groups are kept.
				if(!relatedAccounts.get(i).getStatus().equals("Cancelled") && !relatedAccounts.get(i).getStatus().equals("Deleted") && !relatedAccounts.get(i).getStatus().equals("Collection"))
				{
					mListGroup.add(relatedAccounts.get(i));
				}
			}
			// Each kept account becomes its own single child, so expanding a group reveals the
			// detail row for that same account.
			for (RelatedAccounts relatedAccount : mListGroup)
			{
		        List<RelatedAccounts> passengers = new ArrayList<RelatedAccounts>();
		        passengers.add(relatedAccount);
		        index++;
		        mClassCollection.put(relatedAccount, passengers);
		    }
				
			seriesSalesAdapter.loadFirstImage();	    
			seriesSalesAdapter.notifyDataSetChanged();
			
		}
		
		// Runs even for a null or empty result, so the dialog never stays up after a reply.
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetMemberImage(List<SeriesSales> seriesSales) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		RelativeLayout myLayout = (RelativeLayout)findViewById(R.id.relatedaccount_main);
		// Removes the background that SetBackgroundImageTask applied to the root layout.
		myLayout.setBackgroundResource(0);
		super.onDestroy();
	}

	@Override
	public void showErrorMessage(String errorMsg) {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Keep only one group expanded at a time
		int groupCount = seriesSalesAdapter.getGroupCount();
		// Collapses every other group; expanding group 2 of 4 collapses groups 0, 1 and 3.
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition) {
				mExpListView.collapseGroup(i);
			}
		}
	}
	
}
