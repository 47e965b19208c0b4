/*
 * Shows one transaction, built entirely from the intent extras, in a white-label coloured table,
 * and keeps its id so the invoice button can open TransactionInvoiceDetailActivity for it.
 * onCreate fills the fields, formats the three money values and colours every table cell. onClick
 * only forwards transactionId.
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
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.DecimalFormat;

/**
 * Shows one transaction with the fields TransactionListActivity passes; the invoice button opens
 * TransactionInvoiceDetailActivity for its "TransactionId".
 */
public class TransactionDetailActivity extends Activity implements View.OnClickListener
{
	/**
	 * Read from the "TransactionId" extra in onCreate and forwarded unchanged to the invoice
	 * screen.
	 */
	private int	transactionId;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_transaction_detail);
		getActionBar ().setTitle (Html.fromHtml ("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor () + "'>" + "TRANSACTION DETAILS" + "</font>"));
		getActionBar ().setBackgroundDrawable (new ColorDrawable (Color.parseColor (DynamicWhiteLabelColor.getPrimaryBG ())));
		getActionBar ().setDisplayHomeAsUpEnabled (true);
		new SetBackgroundImageTask ((RelativeLayout) findViewById (R.id.rl_transaction_detail)).execute ();

		Bundle extras = getIntent ().getExtras ();
		// getInt returns 0 when the extra is absent.
		transactionId = extras.getInt ("TransactionId");
		DecimalFormat df = new DecimalFormat ("#0.00");
		// A missing string extra shows as the text "null" in these concatenations.
		setInfo (R.id.tv_trans_member_info, extras.getString ("MemberName") + " (" + extras.getString ("MemberNumber") + ")");
		setInfo (R.id.tv_trans_site_info, extras.getString ("SiteName") + " (" + extras.getInt ("SiteNumber") + ")");
		setInfo (R.id.tv_trans_date_info, Helper.convertDateFromT (extras.getString ("TransactionDate")));
		setInfo (R.id.tv_trans_post_date_info, Helper.convertDateFromT (extras.getString ("PostDate")));
		setInfo (R.id.tv_trans_invoice_info, "#" + extras.getString ("InvoiceNumber"));
		setInfo (R.id.tv_trans_desc_info, extras.getString ("Description"));
		// Amounts arrive as strings. parseDouble throws on null or non-numeric text. The "#0.00"
		// pattern always gives two decimals and at least one integer digit, so 5 becomes "$5.00"
		// and 0.5 becomes "$0.50".
		setInfo (R.id.tv_trans_amount_info, "$" + df.format (Double.parseDouble (extras.getString ("Amount"))));
		setInfo (R.id.tv_trans_paid_info, "$" + df.format (Double.parseDouble (extras.getString ("AmountPaid"))));
		setInfo (R.id.tv_trans_balance_info, "$" + df.format (Double.parseDouble (extras.getString ("AmountBalance"))));

		TableLayout details = (TableLayout) findViewById (R.id.tl_transaction_detail);
		details.setBackgroundColor (Color.parseColor (DynamicWhiteLabelColor.getAccentBG ()));
		// Every child of the table must be a TableRow and every cell a TextView, or the casts
		// below throw ClassCastException.
		for (int i = 0; i < details.getChildCount (); i++)
		{
			TableRow row = (TableRow) details.getChildAt (i);
			for (int j = 0; j < row.getChildCount (); j++)
			{
				((TextView) row.getChildAt (j)).setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
			}
		}

		Button btnInvoice = (Button) findViewById (R.id.btn_trans_invoice);
		btnInvoice.setBackgroundColor (Color.parseColor (DynamicWhiteLabelColor.getSecondaryBG ()));
		btnInvoice.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getSecondaryTextColor ()));
		btnInvoice.setOnClickListener (this);
	}

	private void setInfo (int id, String text)
	{
		((TextView) findViewById (id)).setText (text);
	}

	@Override
	protected void onRestoreInstanceState (Bundle savedInstanceState)
	{
		super.onRestoreInstanceState (savedInstanceState);
		Util.restartApp (this);
		this.finish ();
	}

	@Override
	public void onClick (View view)
	{
		// No view id check is needed, because the invoice button is the only view given this
		// listener.
		Intent invoiceIntent = new Intent (TransactionDetailActivity.this, TransactionInvoiceDetailActivity.class);
		invoiceIntent.putExtra ("TransactionId", transactionId);
		startActivity (invoiceIntent);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		if (item.getItemId () == android.R.id.home)
		{
			finish ();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy ()
	{
		// Clear background image
		((RelativeLayout) findViewById (R.id.rl_transaction_detail)).setBackgroundResource (0);
		super.onDestroy ();
	}
}
