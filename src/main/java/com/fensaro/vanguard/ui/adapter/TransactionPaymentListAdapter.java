/*
 * Lists an invoice's payments in a ListView, with each row showing the payment description beside
 * "Payment :" and the amount tendered beside "Amount :". It inflates row_item_transaction_tax, the
 * same layout the tax adapter uses, and writes its own caption text into it. Rows are reused
 * through a ViewHolder kept in the tag, and ids equal positions.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.InvoicePayment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TransactionPaymentListAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * Holds InvoicePayment entries. The constructor replaces this empty list with the caller's
	 * list.
	 */
	private ArrayList<InvoicePayment> taxList = new ArrayList<InvoicePayment>();
	
	public TransactionPaymentListAdapter(Context context, ArrayList<InvoicePayment> taxList2) {
		this.context = context;
		this.taxList = taxList2;
	}

	@Override
	public int getCount() {
		return taxList.size();
	}

	@Override
	public Object getItem(int position) {
		return taxList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// A recycled row already has its ViewHolder in the tag, so only a new row is inflated and
		// searched.
		if (convertView == null) {

			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.row_item_transaction_tax, parent, false);

			holder = new ViewHolder();
			holder.tvTaxService = (TextView) convertView.findViewById(R.id.tax_service_info);
			holder.tvTaxAmount = (TextView)  convertView.findViewById(R.id.tax_amount_info);
			holder.tvTax = (TextView)  convertView.findViewById(R.id.tax_service);
			holder.tvTaxAmt = (TextView)  convertView.findViewById(R.id.tax_amount);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DecimalFormat df = new DecimalFormat("#0.00");
		InvoicePayment info = taxList.get(position);
		// The captions are written on every bind because the shared layout is filled in by code.
		// The tax adapter writes different captions into the same views.
		holder.tvTax.setText("Payment :");
		holder.tvTaxAmt.setText("Amount :");
		holder.tvTaxService.setText(info.getPaymentsDescription());
		// The tendered amount string is parsed and formatted to two decimals: "3" gives "$3.00". A
		// negative value keeps its sign after the dollar, so "-3" gives "$-3.00". Non-numeric text
		// throws NumberFormatException.
		holder.tvTaxAmount.setText("$"+df.format(Double.parseDouble(info.getPaymentsAmountTendered())));

		return convertView;
	}

	public static class ViewHolder {
		TextView tvTax;
		TextView tvTaxAmount;
		TextView tvTaxAmt;
		TextView tvTaxService;
	}

}
