/*
 * Shows the fee, tax and total for a booking passed in through the launching intent, and lets the
 * user choose how to pay: credit card, charge to account or gift card. onCreate parses the
 * amounts, then decides which payment rows are visible from flags stored in CSIPreferences.
 * Tapping a visible row ticks it and detaches the other rows' click listeners, so only one choice
 * starts. It then opens the matching payment screen with the total, program name, time and
 * schedule-cancel flag. onResume reattaches all three listeners when the user comes back, and the
 * card-on-file callback leads to the same card selection screen as a credit card tap.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.dataobjects.transfer.GetMemberCardOnFileInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.viewlisteners.GetMemberCardOnFileInfoView;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.DecimalFormat;

public class BookingProcessActivity extends Activity implements View.OnClickListener, GetMemberCardOnFileInfoView
{
	private RelativeLayout rlCreditCard, rlChargeToAccount, rlGiftCard;
	private ImageView mImageViewCreditCard, mImageViewChargeToAccount, mImageViewGiftCard;
	/**
	 * Sum of program fee and tax, computed once in onCreate and forwarded as a string to every
	 * payment screen.
	 */
	private double totalAmount;
	private String classType, classTime;
	private boolean isScheduleCancel;
	private CSIPreferences prefs;
    /**
     * Drawable id used as the tick on the chosen payment row: the themed icon when one exists,
     * otherwise the bundled right_mark.
     */
    private int rightMarkThemedIcon;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_process);
		prefs = new CSIPreferences(App.context);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent_relative);
		SetBackgroundImageTask task = new SetBackgroundImageTask(layout);
		task.execute();
		
		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>BOOKING PROCESS</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);

		rlCreditCard = (RelativeLayout) findViewById(R.id.rl_credit_card);
		rlChargeToAccount = (RelativeLayout) findViewById(R.id.rl_charge_to_account);
		rlGiftCard = (RelativeLayout) findViewById(R.id.rl_gift_card);
		mImageViewCreditCard = (ImageView) findViewById(R.id.cb_credit_card);
		mImageViewChargeToAccount = (ImageView) findViewById(R.id.cb_charge_to_account);
		mImageViewGiftCard = (ImageView) findViewById(R.id.cb_gift_card);

		String mCRRSTotal, mCRRSTax;

		TextView tvProgramFee = (TextView) findViewById(R.id.tv_sd_fee_info);
		TextView tvTaxProgramFee = (TextView) findViewById(R.id.tv_sd_tax_info);
		TextView tvTotalFee = (TextView) findViewById(R.id.tv_sd_total_info);

		// Every extra is read through getExtras(), so the activity expects to be started with an
		// extras bundle; TotalAmount must also be present and at least two characters long for the
		// trimming below.
		mCRRSTotal = getIntent().getExtras().getString("TotalAmount");
		mCRRSTax = getIntent().getExtras().getString("Tax");
		classTime = getIntent().getExtras().getString("timeExpected");
		classType = getIntent().getExtras().getString("ProgramName");
		isScheduleCancel = getIntent().getExtras().getBoolean("ScheduleCancel", false);

		double tax;
		DecimalFormat df = new DecimalFormat("#0.00");

		// Drops the last two characters before parsing, e.g. "12.5000" becomes "12.50".
		mCRRSTotal = mCRRSTotal.substring(0, mCRRSTotal.length() - 2);
		// A tax of exactly "0" is rewritten as "0.00"; any other string goes straight to
		// parseDouble and must be numeric.
		if ("0".equals(mCRRSTax) == true)
		{
			mCRRSTax = "0.00";
		}
		// Despite its name, tax holds the grand total, e.g. fee 12.50 plus tax 1.03 gives 13.53,
		// shown as "$13.53".
		tax = ((Double.parseDouble(mCRRSTotal)) + (Double.parseDouble(mCRRSTax)));
		totalAmount = tax;
		// The fee and tax labels use String.format with the default locale, while the total uses
		// DecimalFormat "#0.00", which keeps at least one integer digit and exactly two decimals.
		tvProgramFee.setText("$" + String.format("%.2f", Double.parseDouble(mCRRSTotal)));
		tvTaxProgramFee.setText("$" + String.format("%.2f", Double.parseDouble(mCRRSTax)));

		tvTotalFee.setText("$" + df.format(totalAmount));
		tvTotalFee.getText();

		rlCreditCard.setOnClickListener(this);
		rlChargeToAccount.setOnClickListener(this);
		rlGiftCard.setOnClickListener(this);

		// ******Payment Method******//
		boolean mGiftCardPayments = prefs.getBoolean("AllowGCPayments");
		boolean mAllowCTA = prefs.getBoolean("AllowCTA");
		boolean mGuest = prefs.getBoolean("guest");
		boolean isPOSCharge = prefs.getBoolean("POSCharge");
		String activeStatus = prefs.getString("Status");
		boolean visa = prefs.getBoolean("Visa");
		boolean mastercard = prefs.getBoolean("MasterCard");
		boolean americanexpress = prefs.getBoolean("AmericanExpress");
		boolean discover = prefs.getBoolean("Discover");

		// The credit card row appears when at least one of the four card brands is enabled.
		if (visa == true || mastercard == true || americanexpress == true || discover == true)
		{
			rlCreditCard.setVisibility(View.VISIBLE);
		}
		else
		{
			rlCreditCard.setVisibility(View.GONE);
		}

		// Charge to account needs POS charging enabled, CTA allowed and a status of "A" or "F",
		// compared ignoring case.
		if (isPOSCharge == true && ("A".equalsIgnoreCase(activeStatus) || "F".equalsIgnoreCase(activeStatus)) && mAllowCTA == true)
		{
			rlChargeToAccount.setVisibility(View.VISIBLE);
		}
		else
		{
			rlChargeToAccount.setVisibility(View.GONE);
		}

		if (mGiftCardPayments)
		{
			rlGiftCard.setVisibility(View.VISIBLE);
		}
		else
		{
			rlGiftCard.setVisibility(View.GONE);
		}

		// Checked after the rule above, so a guest never sees charge to account even when every
		// other condition holds.
		if (mGuest == true)
		{
			rlChargeToAccount.setVisibility(View.GONE);
		}
		
		findViewById(R.id.relativelayout_tab).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		findViewById(R.id.ll_credit).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		findViewById(R.id.ll_account).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		findViewById(R.id.ll_gift).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		findViewById(R.id.ll_price).setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
		
		IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_charge_to_account), "chargeto_account");
		IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_credit_card), "credict_card");
		IconHelpers.setThemedIconResource(this, (ImageView) findViewById(R.id.iv_gift_card), "gift_card");
		
		// Right mark icon.
		rightMarkThemedIcon = IconHelpers.getImageIdentifier(this, "right_mark");
		// getImageIdentifier gives 0 when there is no themed right_mark, and the bundled drawable
		// is used instead.
		rightMarkThemedIcon = rightMarkThemedIcon != 0 ? rightMarkThemedIcon : R.drawable.right_mark;
	}

	@Override protected void onResume()
	{
		super.onResume();
		// onClick removes the other rows' listeners before leaving, so they are restored here;
		// without this, a user returning with back could only tap the row picked before.
		rlCreditCard.setOnClickListener(this);
		rlChargeToAccount.setOnClickListener(this);
		rlGiftCard.setOnClickListener(this);
	}

	@Override protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		// Restored state is not reused: the app is restarted and this screen closed instead of
		// rebuilding the booking from a saved bundle.
		Util.restartApp(BookingProcessActivity.this);
		finish();
	}

	@Override protected void onDestroy()
	{
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent_relative);
		// Releases the background that SetBackgroundImageTask set on the root layout in onCreate.
		layout.setBackgroundResource(0);
		super.onDestroy();
	}
	
	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			// Each case ticks its row, detaches the other two rows, adds this activity to the
			// App's activities list and starts the next screen; the credit card path sends an
			// empty SourceTable.
			case R.id.rl_credit_card:
			{
				rlChargeToAccount.setOnClickListener(null);
				rlGiftCard.setOnClickListener(null);
				setSelectorforCreditCard();
				App.getInstance().activities.add(this);
				moveToSelectCardScreen("");
			}
				break;
			case R.id.rl_charge_to_account:
			{
				setSelectorforChangeToAccount();
				rlCreditCard.setOnClickListener(null);
				rlGiftCard.setOnClickListener(null);
				App.getInstance().activities.add(this);
				Intent intent = new Intent(this, ChargeToAccount.class);
				intent.putExtra("TotalAmount", Double.toString(totalAmount));
				intent.putExtra("ProgramName", classType);
				intent.putExtra("timeExpected", classTime);
				intent.putExtra("ScheduleCancel", isScheduleCancel);
				startActivity(intent);
			}
				break;
			case R.id.rl_gift_card:
			{
				rlCreditCard.setOnClickListener(null);
				rlChargeToAccount.setOnClickListener(null);
				setSelectorforGiftCard();
				App.getInstance().activities.add(this);
				Intent intent = new Intent(this, GiftCardPayment.class);
				intent.putExtra("TotalAmount", Double.toString(totalAmount));
				intent.putExtra("ProgramName", classType);
				intent.putExtra("timeExpected", classTime);
				intent.putExtra("ScheduleCancel", isScheduleCancel);
				startActivity(intent);
			}
				break;
			default:
				break;
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The up arrow closes this screen; any other item returns false so the framework
			// handles it.
			case android.R.id.home:
			{
				finish();
			}
				return true;
			default:
				break;
		}
		return false;
	}
	// set tick mark image in selected buttons
	private void setSelectorforCreditCard()
	{
		mImageViewCreditCard.setImageResource(rightMarkThemedIcon);
		mImageViewChargeToAccount.setImageResource(R.drawable.bg_transparent);
		mImageViewGiftCard.setImageResource(R.drawable.bg_transparent);
	}

	private void setSelectorforChangeToAccount()
	{
		mImageViewCreditCard.setImageResource(R.drawable.bg_transparent);
		mImageViewChargeToAccount.setImageResource(rightMarkThemedIcon);
		mImageViewGiftCard.setImageResource(R.drawable.bg_transparent);
	}

	private void setSelectorforGiftCard()
	{
		mImageViewCreditCard.setImageResource(R.drawable.bg_transparent);
		mImageViewChargeToAccount.setImageResource(R.drawable.bg_transparent);
		mImageViewGiftCard.setImageResource(rightMarkThemedIcon);
	}

	/**
	 * Goes to the same screen as a credit card tap, but SourceTable comes from the card-on-file
	 * response.
	 */
	@Override public void onMemberCardOnFileInfoSuccess(GetMemberCardOnFileInfo response)
	{
		App.getInstance().activities.add(this);
		moveToSelectCardScreen(response.getSourceTable());
	}

	@Override public void onNetworkError()
	{
	}

	/**
	 * SiteID is read from this activity's own launch intent and passed on unchanged; PaymentFrom
	 * is always "NormalPayment".
	 */
	private void moveToSelectCardScreen(String sourceTable)
	{
		Intent intent = new Intent(this, SelectCardActivity.class);
		String crrsSiteID = getIntent().getExtras().getString("SiteID");
		intent.putExtra("TotalAmount", Double.toString(totalAmount));
		intent.putExtra("SiteID", crrsSiteID);
		intent.putExtra("SourceTable", sourceTable);
		intent.putExtra("ProgramName", classType);
		intent.putExtra("timeExpected", classTime);
		intent.putExtra("PaymentFrom", "NormalPayment");
		intent.putExtra("ScheduleCancel", isScheduleCancel);
		startActivity(intent);
	}
}
