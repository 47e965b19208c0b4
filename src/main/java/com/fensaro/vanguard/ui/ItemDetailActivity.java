/*
 * Lists the invoice items passed in the ItemList extra. When hasDescription is set, tapping a
 * description fetches that item's invoice details and shows them in a dialog. The inner adapter
 * binds each row, and its click handler finds the tapped InvoiceItem from the position stored in
 * the view's tag. It then builds a TransactionInvoiceDetailsPresenterImpl whose view is the
 * adapter's context cast to InvoiceView, so the adapter must be created with this activity. The
 * InvoiceView callbacks clear the progress dialog and show either the returned text or the error
 * message.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.dataobjects.transfer.InvoiceItem;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.TransactionInvoiceDetailsPresenterImpl;
import com.fensaro.vanguard.services.TransactionInvoiceDetailInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.InvoiceView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ItemDetailActivity  extends Activity implements CustomDialog.OnDialogActionListener, InvoiceView {

	private ListView mTransactionListView;
	/**
	 * Read once from the intent; it decides for every row whether the description is underlined
	 * and clickable.
	 */
	private boolean hasDescription;
	private CustomDialog viewTransHistoryDialog;
	/**
	 * The adapter keeps this same list, so a row position indexes both the adapter and the click
	 * lookup.
	 */
	private List<InvoiceItem> classObject;
	/**
	 * Passed unchanged to the detail request; if it is null, no request is sent.
	 */
	private String origin;
	/**
	 * Holds the last tapped row's id; zero or negative ids are refused before any request is made.
	 */
	private int itemId;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_list);
		// The Serializable extra is cast to ArrayList<InvoiceItem>, so the sender must put a list
		// of that type.
		classObject = (ArrayList<InvoiceItem>) getIntent().getExtras().getSerializable("ItemList");
		origin=getIntent().getExtras().getString("Origin");
		hasDescription = getIntent().getExtras().getBoolean("hasDescription");
		getActionBar().setTitle(Html.fromHtml("<font color='"+DynamicWhiteLabelColor.getPrimaryTextColor()+"'>ITEM DETAILS</font>"));
		getActionBar().setBackgroundDrawable( new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		viewTransHistoryDialog = new CustomDialog(this);
		initUI();
	}

	/**
	 * Recreation from saved state restarts the app and closes this screen instead of rebuilding
	 * it.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		this.finish();
	}
	
	private void initUI() {

		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rl_contracts);
		SetBackgroundImageTask imageLoaderTask1 = new SetBackgroundImageTask(mainLayout);
		imageLoaderTask1.execute();
		mTransactionListView = (ListView)findViewById(R.id.lv_items);
		// This activity is passed as the adapter context, which the click handler later casts to
		// InvoiceView.
		TransactionItemListAdapter adapter = new TransactionItemListAdapter(this, (ArrayList<InvoiceItem>) classObject);
		mTransactionListView.setAdapter(adapter);

	}


	@Override
	public void actionOnCancel(int reqCode) {

	}

	@Override
	public void actionOnOK(int reqCode) {

	}


	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {

		// Removes the background set by the image task, then closes a dialog that is still
		// showing.
		RelativeLayout bg = (RelativeLayout) findViewById(R.id.rl_contracts);
		bg.setBackgroundResource(0);
		if(viewTransHistoryDialog!=null&&viewTransHistoryDialog.isShowing()){
			viewTransHistoryDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;


		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(viewTransHistoryDialog!=null&&viewTransHistoryDialog.isShowing()){
			viewTransHistoryDialog.dismiss();
		}
	}

	/**
	 * Adapter over the item list that caches a ViewHolder in each row's tag, so recycled rows skip
	 * the findViewById lookups.
	 */
	public class TransactionItemListAdapter extends BaseAdapter implements View.OnClickListener {

		private final Context context;
		private ArrayList<InvoiceItem> itemList = new ArrayList<InvoiceItem>();
		private class ViewHolder{
			TextView tvMemberName;
			TextView tvInvoice;
			TextView tvTransDate;
			TextView tvTransPayment;
		}

		/**
		 * Keeps a reference to the caller's list rather than a copy, so count and lookups follow
		 * that list.
		 */
		public TransactionItemListAdapter(Context co, ArrayList<InvoiceItem> mDataRefArrayInvoiceItem) {
			context = co;
			itemList = mDataRefArrayInvoiceItem;

		}
		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder holder;
			if ( view == null )
			{
				LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = mInflater.inflate(R.layout.row_item_invoice_items,  parent, false);
				holder = new ViewHolder();
				// Fields are bound as follows: tvMemberName shows quantity, tvInvoice the unit
				// price, tvTransDate the description, and tvTransPayment the net amount.
				holder.tvMemberName = (TextView) view.findViewById(R.id.tv_invoice_date_info);
				holder.tvInvoice = (TextView) view.findViewById(R.id.tv_invoice_no_info);
				holder.tvTransDate = (TextView) view.findViewById(R.id.tv_invoice_name_info);
				holder.tvTransPayment = (TextView) view.findViewById(R.id.tv_invoice_workstation_info);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Formats with at least one integer digit and exactly two decimals, so 5 becomes 5.00
			// and 0.5 becomes 0.50. Price and net amount arrive as strings, and Double.parseDouble
			// throws on a null or non-numeric value.
			DecimalFormat  df = new DecimalFormat("#0.00");
			InvoiceItem data = itemList.get(position);

			holder.tvMemberName.setText(""+data.getItemQuantity());
			holder.tvInvoice.setText("$"+df.format(Double.parseDouble(data.getItemPrice())));
			holder.tvTransPayment.setText("$"+df.format(Double.parseDouble(data.getItemNetAmount())));
			// Clickable rows store their position in the tag for onClick. The other branch clears
			// the listener so that a recycled row no longer triggers a lookup.
			if(hasDescription){
				holder.tvTransDate.setText(Html.fromHtml("<u><i>"+data.getItemDescription()+"</i></u>"));
				holder.tvTransDate.setTag(position);
				holder.tvTransDate.setOnClickListener(this);
			}else{
				holder.tvTransDate.setText(data.getItemDescription());
				holder.tvTransDate.setOnClickListener(null);
			}
			return view;
		}
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.tv_invoice_name_info){
				// A new presenter is built on each tap. The cast to InvoiceView succeeds because
				// this adapter was created with ItemDetailActivity as its context.
				TransactionInvoiceDetailsPresenterImpl transactionhistoryPresenter = new TransactionInvoiceDetailsPresenterImpl(new TransactionInvoiceDetailInteractorImpl(new CommuncationHelper()), (InvoiceView) context);
				if(Util.checkNetworkStatus(ItemDetailActivity.this)){
					App.getInstance().showProgressDialog("Loading..", ItemDetailActivity.this, false);
					// The detail lookup uses the id of the item in the row that was tapped.
					itemId = classObject.get((Integer) v.getTag()).getItemID();
					// The progress dialog is already showing, so the refused case dismisses it
					// here and shows a retry toast.
					if(itemId>0 && origin!=null){
						transactionhistoryPresenter.getTransactionInvoiceDetail(String.valueOf(itemId), origin);
					}else{
						App.getInstance().dismissProgressDialog();
						Toast.makeText(ItemDetailActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

	}
	/**
	 * Shows the returned text in the invoice dialog; a null result or null value only clears the
	 * progress dialog.
	 */
	@Override
	public void onSuccessInvoice(GetInvoiceNumberBySite data) {
		App.getInstance().dismissProgressDialog();
		if( data != null){
			String mTransactionHistory = data.getValue();
			if (mTransactionHistory != null){
				viewTransHistoryDialog.showDialogCustom(0,R.string.lbl_dialog_invoice, mTransactionHistory, android.R.string.ok, -1, 0, -1);  
			}
		}
	}

	/**
	 * Only clears the progress dialog; no message is shown.
	 */
	@Override
	public void onNetworkErrorInvoice() {
		App.getInstance().dismissProgressDialog();
	}
	@Override
	public void showErrorMessageInvoice(String message) {
		App.getInstance().dismissProgressDialog();
		if (message != null){
			viewTransHistoryDialog.showDialogCustom(0,R.string.lbl_dialog_title, message, android.R.string.ok, -1,0, -1);
		}
	}

	/**
	 * Only clears the progress dialog; no message is shown.
	 */
	@Override
	public void onResponseFailedInvoice() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onDeviceBackPressed() {
		
	}


}
