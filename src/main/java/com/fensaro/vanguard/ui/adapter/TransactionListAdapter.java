/*
 * Feeds a flat list of transactions to a ListView, one row per TransactionInfo, showing the member
 * name, invoice number, date and amount. A row is inflated only when no recycled view is given,
 * and its four TextViews are cached in a ViewHolder kept in the view tag. Item ids equal
 * positions.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.TransactionInfo;
import com.fensaro.vanguard.ui.widget.Helper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TransactionListAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * The constructor replaces this empty initial list with the caller's list, so the adapter
	 * reads that list directly.
	 */
	private ArrayList<TransactionInfo> transactionList = new ArrayList<TransactionInfo>();
	
	public TransactionListAdapter(Context context, ArrayList<TransactionInfo> transactionList) {
		this.context = context;
		this.transactionList = transactionList;
	}

	@Override
	public int getCount() {
		return transactionList.size();
	}

	@Override
	public Object getItem(int position) {
		return transactionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {

			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.row_item_transaction, parent, false);

			holder = new ViewHolder();
			holder.tvMemberName = (TextView) convertView.findViewById(R.id.trans_memname);
			holder.tvInvoice = (TextView)  convertView.findViewById(R.id.trans_invoice);
			holder.tvTransDate = (TextView)  convertView.findViewById(R.id.trans_date);
			holder.tvTransPayment = (TextView)  convertView.findViewById(R.id.trans_amount);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The pattern gives at least one integer digit and exactly two decimals: 5 becomes "5.00"
		// and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("#0.00");
		String topayment ="";
		TransactionInfo info = transactionList.get(position);
		// Java string concatenation writes "null" for a missing first or last name.
		String transactionName = info.getfName()+" "+info.getlName();
		String transactionInvoice = "#"+info.getInvoiceNumber();
		String transactionDate = Helper.convertDateFromT(info.getTransactionDate());
		// Both amount strings go through Double.parseDouble, which throws on non-numeric text. An
		// amount of zero or below switches to the paid amount, with every "-" removed and the
		// result wrapped in parentheses: amount "0" and paid "-12.5" give "($12.50)". A positive
		// amount such as "7.1" gives "$7.10".
		if(Double.parseDouble(info.getAmount()) <= 0) {
			topayment = "("+"$"+df.format(Double.parseDouble(info.getAmountPaid().replace("-", "")))+")";
		}else {
			topayment = "$"+df.format(Double.parseDouble(info.getAmount()));
		}
		
		holder.tvMemberName.setText(transactionName);
		holder.tvInvoice.setText(transactionInvoice);
		
		holder.tvTransDate.setText(transactionDate);
		holder.tvTransPayment.setText(topayment);

		return convertView;
	}

	/**
	 * Holds the row's four TextViews so that a recycled row is bound without searching its layout
	 * again.
	 */
	public static class ViewHolder {
		TextView tvMemberName;
		TextView tvInvoice;
		TextView tvTransDate;
		TextView tvTransPayment;
	}

}
