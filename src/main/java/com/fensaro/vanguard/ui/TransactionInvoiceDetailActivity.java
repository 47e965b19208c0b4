/*
 * Shows one invoice, fetched by the TransactionId int extra, and sends taps on its item, tax and
 * payment rows to detail screens. onCreate builds an invoice presenter and, only when the network
 * check passes, raises the shared progress dialog and asks for the invoice; initUi then binds the
 * views that the reply handler fills. onGetTransactionInvoice stores origin and the three lists in
 * fields, hides empty sections and attaches this class as click listener only to non-empty ones.
 * Tax and payment taps pass their stored list straight on, while an item tap sends a second
 * request whose onSuccess reply sets the hasDescription flag and opens the item screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.GetInvoiceNumberBySite;
import com.fensaro.vanguard.dataobjects.transfer.InvoiceItem;
import com.fensaro.vanguard.dataobjects.transfer.InvoicePayment;
import com.fensaro.vanguard.dataobjects.transfer.InvoiceTax;
import com.fensaro.vanguard.dataobjects.transfer.TransactionInvoice;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.TransactionInvoicePresenterImpl;
import com.fensaro.vanguard.presenter.TransactionServiceTypePresenterImpl;
import com.fensaro.vanguard.services.TransactionInvoiceInteractorImpl;
import com.fensaro.vanguard.services.TransactionServiceTypeInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.GetInvoiceNumberBySiteView;
import com.fensaro.vanguard.ui.viewlisteners.TransactionInvoiceView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: TransactionInvoiceView receives the invoice reply and
 * GetInvoiceNumberBySiteView the item-row reply; both sets of error callbacks share the one
 * progress dialog and viewTransHistoryDialog.
 */
public class TransactionInvoiceDetailActivity extends Activity implements View.OnClickListener, CustomDialog.OnDialogActionListener, TransactionInvoiceView, GetInvoiceNumberBySiteView
{
	/**
	 * Value labels filled from the invoice reply; the key labels beside them are looked up only
	 * for colouring, in applyDyanmicWhiteLableColor.
	 */
	private TextView		tvDetails, tvTransDate, tvMemberName, tvInvoice,
									tvOrigin, tvOperator, tvWorkStation, tvAppliedAccount,
									tvPaymentTotalAmount, tvTotal;
	/**
	 * Section rows; each is hidden and has its listener cleared when its list is null or empty, so
	 * onClick only fires for rows with data.
	 */
	private RelativeLayout	mRLDetail, mRLTax, mRLPayment, mRLTotal;
	private ImageView		 ivDivider;
	private CustomDialog	viewTransHistoryDialog;
	/**
	 * Lists taken by reference from the reply and later handed to the detail screens; they stay
	 * null until onGetTransactionInvoice runs.
	 */
	private List<InvoiceItem>	invoiceItemList;
	private List<InvoiceTax>	invoiceTaxList;
	private List<InvoicePayment>	invoicePaymentList;
	/**
	 * Recomputed on every onSuccess reply before it is put in the item-screen intent, so the
	 * initial false is never read on its own.
	 */
	private boolean 			hasDescription = false;
	/**
	 * Sale origin from the invoice reply; it is both shown and sent with the item-row request, and
	 * a null value blocks that request.
	 */
	private String				origin;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_invoice_detailview);

		// The title is wrapped in a font tag carrying the white-label text colour, which
		// Html.fromHtml turns into coloured text; Color.parseColor on the next line throws
		// IllegalArgumentException if the background colour string is not a valid colour.
		getActionBar ().setTitle (Html.fromHtml ("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor () + "'>" + "INVOICE DETAILS" + "</font>")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		getActionBar ().setBackgroundDrawable (new ColorDrawable (Color.parseColor (DynamicWhiteLabelColor.getPrimaryBG ())));
		getActionBar ().setDisplayHomeAsUpEnabled (true);
		viewTransHistoryDialog = new CustomDialog (TransactionInvoiceDetailActivity.this);

		// getExtras() returns null when the intent carries no extras, which would throw here; a
		// missing key yields 0.
		int transactionId = getIntent ().getExtras ().getInt ("TransactionId"); //$NON-NLS-1$
		TransactionInvoicePresenterImpl transactionInvoicePresenterImpl = new TransactionInvoicePresenterImpl (new TransactionInvoiceInteractorImpl (new CommuncationHelper ()),
				TransactionInvoiceDetailActivity.this);

		// Without a network no request is sent and no progress dialog appears, so the screen keeps
		// the layout's default text.
		if (Util.checkNetworkStatus (TransactionInvoiceDetailActivity.this))
		{
			App.getInstance ().showProgressDialog ("Loading..", TransactionInvoiceDetailActivity.this, false); //$NON-NLS-1$
			transactionInvoicePresenterImpl.getTransactionInvoice (transactionId);
		}
		// initUi has to run before any reply callback, because those callbacks write to the views
		// it looks up.
		initUi ();
	}

	@Override
	protected void onRestoreInstanceState (Bundle savedInstanceState)
	{
		super.onRestoreInstanceState (savedInstanceState);
		// A recreated instance is not rebuilt from the bundle: the lists and origin are never
		// saved, so the app is restarted and this instance closed instead.
		Util.restartApp (this);
		this.finish ();
	}

	private void initUi ()
	{
		tvTransDate = (TextView) findViewById (R.id.tv_invoice_date_info);
		tvMemberName = (TextView) findViewById (R.id.tv_invoice_name_info);
		tvInvoice = (TextView) findViewById (R.id.tv_invoice_no_info);
		tvWorkStation = (TextView) findViewById (R.id.tv_invoice_workstation_info);
		tvOperator = (TextView) findViewById (R.id.tv_invoice_operator_info);
		tvOrigin = (TextView) findViewById (R.id.tv_invoice_origin_info);
		tvDetails = (TextView) findViewById (R.id.tv_trans_description_info);

		// Only these value labels get the accent colour here; the matching key labels are coloured
		// in applyDyanmicWhiteLableColor.
		tvMemberName.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvOperator.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvTransDate.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvWorkStation.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvInvoice.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvOrigin.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));

		tvTotal = (TextView) findViewById (R.id.tv_tran_invoice_total_info);
		tvPaymentTotalAmount = (TextView) findViewById (R.id.tv_invoice_total_amount_info);
		tvAppliedAccount = (TextView) findViewById (R.id.tv_invoice_applied_account_info);
		ivDivider = (ImageView) findViewById (R.id.iv_divider_trans);

		mRLDetail = (RelativeLayout) findViewById (R.id.rl_tran_invoice_item);
		mRLTax = (RelativeLayout) findViewById (R.id.rl_tran_invoice_tax);
		mRLTotal = (RelativeLayout) findViewById (R.id.rl_tran_invoice_total);
		mRLPayment = (RelativeLayout) findViewById (R.id.rl_tran_invoice_payment);
		applyDyanmicWhiteLableColor ();
	}

	private void applyDyanmicWhiteLableColor ()
	{
		RelativeLayout rl = (RelativeLayout) findViewById (R.id.parent_relative_atd);
		// SetBackgroundImageTask is given the root layout to apply the white-label background
		// image; the detail panel below gets the accent background colour.
		new SetBackgroundImageTask (rl).execute ();
		findViewById (R.id.rl_invoice_detail).setBackgroundColor (Color.parseColor (DynamicWhiteLabelColor.getAccentBG ()));

		TextView tvTkInvoiceDate = (TextView) findViewById (R.id.tv_invoice_date);
		TextView tvTkInvoiceNo = (TextView) findViewById (R.id.tv_invoice_no);
		TextView tvTkInvoiceName = (TextView) findViewById (R.id.tv_invoice_name);
		TextView tvTkWorkstation = (TextView) findViewById (R.id.tv_invoice_workstation);
		TextView tvTkOperator = (TextView) findViewById (R.id.tv_invoice_operator);
		TextView tvTkOrigin = (TextView) findViewById (R.id.tv_invoice_origin);

		tvTkInvoiceDate.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvTkInvoiceNo.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvTkInvoiceName.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvTkWorkstation.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvTkOperator.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
		tvTkOrigin.setTextColor (Color.parseColor (DynamicWhiteLabelColor.getAccentTextColor ()));
	}

	@Override
	public void onClick (View view)
	{
		TransactionServiceTypePresenterImpl transactionServiceTypePresenterImpl;
		// Each row gets this listener only from onGetTransactionInvoice and only when its list is
		// non-empty, so every case below finds its list non-null and can read element 0.
		switch (view.getId ())
		{
			case R.id.rl_tran_invoice_item:
				// A new presenter is built per tap; its reply comes back through onSuccess or the
				// error callbacks, each of which dismisses the progress dialog (onSuccess only for
				// a non-null list).
				transactionServiceTypePresenterImpl = new TransactionServiceTypePresenterImpl (new TransactionServiceTypeInteractorImpl (new CommuncationHelper ()),
						TransactionInvoiceDetailActivity.this);

				if (Util.checkNetworkStatus (TransactionInvoiceDetailActivity.this))
				{
					// Reads only the first item's ID. The progress dialog is shown only when a
					// request is sent.
					if (origin != null && invoiceItemList.get (0).getItemID () > 0)
					{
						App.getInstance ().showProgressDialog ("Loading..", TransactionInvoiceDetailActivity.this, false); //$NON-NLS-1$
						// The item ID goes out as a decimal string, e.g. 42 becomes "42", together
						// with origin.
						transactionServiceTypePresenterImpl.getTransactionInvoiceDetail (String.valueOf (invoiceItemList.get (0).getItemID ()), origin);
					}
				}
				break;

			case R.id.rl_tran_invoice_tax:
				Intent taxDetailActivity = new Intent (TransactionInvoiceDetailActivity.this, TaxDetailActivity.class);
				Bundle taxbundle = new Bundle ();
				// The list is put under the key TaxList; the cast to Serializable fails at run
				// time if the reply's list type does not implement it.
				taxbundle.putSerializable ("TaxList", (Serializable) invoiceTaxList);
				taxDetailActivity.putExtras (taxbundle);
				startActivity (taxDetailActivity);
				break;

			case R.id.rl_tran_invoice_payment:
				Intent paymentDetailActivity = new Intent (TransactionInvoiceDetailActivity.this, PaymentDetailActivity.class);
				Bundle paymentbundle = new Bundle ();
				// Same pattern as the tax row, keyed PaymentList.
				paymentbundle.putSerializable ("PaymentList", (Serializable) invoicePaymentList);
				paymentDetailActivity.putExtras (paymentbundle);
				startActivity (paymentDetailActivity);
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		switch (item.getItemId ())
		{
			case android.R.id.home:
				// The action-bar Up arrow just closes this screen; returning false below leaves
				// other menu items to default handling.
				finish ();
				return true;

			default:
				return false;
		}
	}

	// @formatter:off
	// ---------------------------------------------------------------------------------------------
	// Transaction Invoice info API related methods
	// ---------------------------------------------------------------------------------------------
	// @formatter:on

	@Override
	public void onGetTransactionInvoice (TransactionInvoice transactionInvoice)
	{
		// Runs once per successful invoice reply. Each text field is set only when its value is
		// non-null, so a missing value leaves the layout's default text in place.
		origin = transactionInvoice.getSaleOrigin ();
		if (transactionInvoice.getMemberName () != null)
		{
			tvMemberName.setText (transactionInvoice.getMemberName ());
		}
		if (transactionInvoice.getInvoiceNumber () != null)
		{
			tvInvoice.setText (transactionInvoice.getInvoiceNumber ());
		}
		if (transactionInvoice.getPostDate () != null)
		{
		      try
		      {
		         // A post date Helper cannot parse leaves the date label unchanged; the stack
		         // trace is printed and the rest of the reply is still applied.
		         tvTransDate.setText (Helper.getDateMMDDYYYY (transactionInvoice.getPostDate ()));
		      }
		      catch (ParseException e)
		      {
			   e.printStackTrace();
		      }
		}
		if (origin != null)
		{
			tvOrigin.setText (origin);
		}
		if (transactionInvoice.getEmployeeName () != null)
		{
			tvOperator.setText (transactionInvoice.getEmployeeName ());
		}
		if (transactionInvoice.getStationName () != null)
		{
			tvWorkStation.setText (transactionInvoice.getStationName ());
		}
		if (transactionInvoice.getOperatorDescription () != null)
		{
			tvDetails.setText (transactionInvoice.getOperatorDescription ());
		}

		invoiceItemList = transactionInvoice.getInvoiceItemList ();
		// A null or empty list hides the item row.
		if (invoiceItemList != null && !invoiceItemList.isEmpty ())
		{
			if (transactionInvoice.getAmount () != null)
			{
				// The amount string is shown as-is after a dollar sign, e.g. "12.50" becomes
				// "$12.50"; it is only set when there are items.
				tvTotal.setText ("$" + transactionInvoice.getAmount ());
			}
			// With items present the row stays visible and becomes tappable, which leads to the
			// item-row request in onClick.
			mRLDetail.setOnClickListener (this);
		}
		else
		{
			mRLDetail.setVisibility (View.GONE);
			mRLDetail.setOnClickListener (null);
		}

		invoiceTaxList = transactionInvoice.getInvoiceTaxList ();
		if (invoiceTaxList != null && !invoiceTaxList.isEmpty ())
		{
			mRLTax.setOnClickListener (this);
		}
		else
		{
			mRLTax.setVisibility (View.GONE);
			// No taxes hides the tax row, the total row and the divider together, so the total is
			// not shown even when items exist.
			mRLTotal.setVisibility (View.GONE);
			ivDivider.setVisibility (View.GONE);
			mRLTax.setOnClickListener (null);
		}

		// When neither items nor taxes exist, the whole container holding both rows is hidden.
		if ((invoiceItemList == null || invoiceItemList.isEmpty ()) && (invoiceTaxList == null || invoiceTaxList.isEmpty ()))
		{
			LinearLayout linearLayout = (LinearLayout) findViewById (R.id.linearlayout);
			linearLayout.setVisibility (View.GONE);
		}

		invoicePaymentList = transactionInvoice.getInvoicePaymentList ();
		if (invoicePaymentList != null && !invoicePaymentList.isEmpty ())
		{
			mRLPayment.setOnClickListener (this);
		}
		else
		{
			mRLPayment.setVisibility (View.GONE);
			mRLPayment.setOnClickListener (null);
		}

		if (transactionInvoice.getAmountPaid () == null)
		{
			// A null amount paid blanks the label rather than showing $0.00, unlike the balance
			// below.
			tvPaymentTotalAmount.setText ("");
		}
		else
		{
			tvPaymentTotalAmount.setText ("$" + transactionInvoice.getAmountPaid ());
		}

		if (transactionInvoice.getAmountBalance () == null)
		{
			// A null balance displays as $0.00.
			tvAppliedAccount.setText ("$0.00");
		}
		else
		{
			String tempBalance;
			// The balance string is parsed only to test its sign; Double.parseDouble throws
			// NumberFormatException for a non-numeric string. Non-negative values are shown as-is
			// after a dollar sign, e.g. "15.00" gives "$15.00"; negative ones lose every minus
			// sign and go in parentheses, e.g. "-15.00" gives "($15.00)".
			double balance = Double.parseDouble (transactionInvoice.getAmountBalance ());
			if (balance >= 0) {
				tempBalance = "$" + transactionInvoice.getAmountBalance (); //$NON-NLS-1$
			}else{
				tempBalance = "($" + transactionInvoice.getAmountBalance ().replace("-", "") + ")"; //$NON-NLS-1$
			}
			tvAppliedAccount.setText (tempBalance);
		}

		// The progress dialog raised in onCreate is dismissed only after every view has been
		// updated.
		App.getInstance ().dismissProgressDialog ();
	}

	@Override
	public void onNetworkErrorTransactionInvoice ()
	{
		// Network and failure callbacks just dismiss the progress dialog, leaving the screen at
		// its defaults without a message.
		App.getInstance ().dismissProgressDialog ();
	}

	@Override
	public void showErrorMessageTransactionInvoice (String msg)
	{
		// A non-null message is shown in the shared dialog with an OK button; a null one only
		// dismisses the progress dialog.
		App.getInstance ().dismissProgressDialog ();
		if (msg != null)
		{
			viewTransHistoryDialog.showDialogCustom (0, R.string.lbl_dialog_title, msg, android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onFailedTransactionInvoice ()
	{
		App.getInstance ().dismissProgressDialog ();
	}

	// @formatter:off
	// ---------------------------------------------------------------------------------------------
	// Transaction Data Item Description service type API related methods
	// ---------------------------------------------------------------------------------------------
	// @formatter:on
	
	@Override
	public void onSuccess (ArrayList<GetInvoiceNumberBySite> getInvoiceNumberBySite)
	{
		// A null reply opens nothing and leaves the progress dialog showing.
		if (getInvoiceNumberBySite != null)
		{
			App.getInstance ().dismissProgressDialog ();
			// Only the first entry's value is read; an empty list yields null, which matches none
			// of the codes below, so hasDescription becomes false.
			String value = getInvoiceNumberBySite.isEmpty () ? null : getInvoiceNumberBySite.get(0).getValue();
			// The value is compared as text with a fixed set of codes, ignoring case: "7" sets
			// hasDescription true, while "5" or " 7" with a leading space set it false.
			if("2".equalsIgnoreCase(value) || "3".equalsIgnoreCase(value) || "4".equalsIgnoreCase(value)
					|| "7".equalsIgnoreCase(value) || "8".equalsIgnoreCase(value) || "9".equalsIgnoreCase(value)
					|| "10".equalsIgnoreCase(value) || "21".equalsIgnoreCase(value))
			{
				hasDescription = true;
			}
			else
			{
				hasDescription = false;
			}
			
			
			// The local variable reuses the item screen's class name; the intent carries the
			// stored item list, origin and the flag just computed.
			Intent ItemDetailActivity = new Intent (TransactionInvoiceDetailActivity.this, ItemDetailActivity.class);
			Bundle bundle = new Bundle ();
			bundle.putSerializable ("ItemList", (Serializable) invoiceItemList);
			ItemDetailActivity.putExtras (bundle);
			ItemDetailActivity.putExtra ("Origin", origin);
			ItemDetailActivity.putExtra ("hasDescription", hasDescription);
			startActivity (ItemDetailActivity);
		}
	}

	@Override
	public void onNetworkError ()
	{
		// A lost network on the item-row request only dismisses the progress dialog.
		App.getInstance ().dismissProgressDialog ();
	}

	@Override
	public void showErrorMessage (String msg)
	{
		// Same handling as showErrorMessageTransactionInvoice, here for the item-row request.
		App.getInstance ().dismissProgressDialog ();
		if (msg != null)
		{
			viewTransHistoryDialog.showDialogCustom (0, R.string.lbl_dialog_title, msg, android.R.string.ok, -1, 0, -1);
		}
	}

	@Override
	public void onResponseFailed ()
	{
		// Failure of the item-row request only dismisses the progress dialog, so the tap has no
		// visible result.
		App.getInstance ().dismissProgressDialog ();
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
	 * The dialog callbacks do nothing, so dismissing an error dialog leaves this screen as it is.
	 */
	@Override
	public void actionOnCancel (int dialogId)
	{
	}

	@Override
	public void onDeviceBackPressed ()
	{
	}

	// @formatter:off
	// ---------------------------------------------------------------------------------------------
	// Activity Life cycle methods
	// ---------------------------------------------------------------------------------------------
	// @formatter:on

	@Override
	protected void onDestroy ()
	{

		// A dialog still showing is dismissed before destruction so it is not left attached to
		// this activity's window.
		if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing ())
		{
			viewTransHistoryDialog.dismiss ();
		}
		super.onDestroy ();
	}

	@Override
	public void onBackPressed ()
	{
		// super.onBackPressed() finishes the activity first; a dialog still showing is then
		// dismissed.
		super.onBackPressed ();
		if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing ())
		{
			viewTransHistoryDialog.dismiss ();
		}
	}
}
