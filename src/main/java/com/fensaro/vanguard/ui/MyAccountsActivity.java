/*
 * A menu of buttons that open the member's account screens. It also takes an amount for a payment
 * on account. In onCreate every button gets the white-label colours and this click listener, and
 * then the entries the stored csiPrefs flags disallow are hidden. onClick sends each button to its
 * screen, first writing shared search state for reservations or checking the amount for a payment.
 */
package com.fensaro.vanguard.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.ui.widget.DecimalFilter;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * My Account hub: opens the member's account screens. Entries that the club's online settings
 * (the Allow... preferences) do not allow are hidden.
 */
public class MyAccountsActivity extends SlidingDrawerHostingActivity implements View.OnClickListener {

	/**
	 * Every button in this array is coloured and wired to onClick. An id that is missing from the
	 * layout makes findViewById return null, and the loop then throws.
	 */
	private static final int[] ENTRIES = { R.id.btn_edit_contact, R.id.btn_change_password, R.id.btn_reservations,
			R.id.btn_series_sales, R.id.btn_account_history, R.id.btn_statements, R.id.btn_agreements,
			R.id.btn_check_in_history, R.id.btn_related_accounts, R.id.btn_make_payment };

	private EditText editTextAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both values are set before super.onCreate, so they are in place when the base class's
		// onCreate runs.
		layout = R.layout.activity_my_accounts;
		super.setActivity(this);
		super.onCreate(savedInstanceState);
		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>MY ACCOUNT</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		new SetBackgroundImageTask((RelativeLayout) findViewById(R.id.rl_mainscreen)).execute();

		for (int id : ENTRIES) {
			Button button = (Button) findViewById(id);
			button.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
			button.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
			button.setOnClickListener(this);
		}
		editTextAmount = (EditText) findViewById(R.id.et_payment_amount);
		editTextAmount.addTextChangedListener(new DecimalFilter(editTextAmount));

		// The guest flag chooses which flag governs series sales: guests use
		// AllowGuestsToViewSeriesSales and members use AllowMembersToViewSeriesSales.
		boolean isGuest = csiPrefs.getBoolean("guest");
		showIf(R.id.btn_series_sales, csiPrefs.getBoolean(isGuest ? "AllowGuestsToViewSeriesSales" : "AllowMembersToViewSeriesSales"));
		showIf(R.id.btn_reservations, csiPrefs.getBoolean("AllowMemberToViewReservation"));
		showIf(R.id.btn_account_history, csiPrefs.getBoolean("AllowViewAcctHistory"));
		showIf(R.id.btn_statements, csiPrefs.getBoolean("AllowViewStatements"));
		showIf(R.id.btn_check_in_history, csiPrefs.getBoolean("AllowViewAttendance"));
		// The whole payment row, ll_make_payment, is hidden here, not only its button.
		showIf(R.id.ll_make_payment, csiPrefs.getBoolean("AllowPaymentOnAccount"));
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden entry leaves no gap in the layout.
	 */
	private void showIf(int id, boolean allowed) {
		findViewById(id).setVisibility(allowed ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(MyAccountsActivity.this);
		finish();
	}

	/**
	 * No options menu is shown on this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Without a network connection, a tap on any entry does nothing.
		if (!Util.checkNetworkStatus(this)) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_edit_contact:
			startActivity(new Intent(this, EditContactActivity.class));
			break;
		case R.id.btn_change_password:
			Intent changePassword = new Intent(this, ChangePasswordActivity.class);
			changePassword.putExtra("MemberName", csiPrefs.getString("username"));
			changePassword.putExtra("MemberOnlineStatusType", csiPrefs.getString("MemberOnlineStatusType"));
			startActivity(changePassword);
			break;
		case R.id.btn_reservations:
			// The reservations list covers the next 30 days of the member's own bookings, in all
			// modules.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			// Calendar.add carries over into the next month or year. For example, a start on the
			// 20th of a 31-day month ends on the 19th of the next month. The English locale keeps
			// the yyyy-MM-dd digits in ASCII.
			Calendar calendar = Calendar.getInstance();
			SearchReservationsModelItems.getInstance().setDate(sdf.format(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 30);
			SearchReservationsModelItems.getInstance().setToDate(sdf.format(calendar.getTime()));
			SearchReservationsModelItems.getInstance().setRelatedAccountSwitch(false);
			startActivity(new Intent(this, SearchReservationsListActivity.class));
			break;
		case R.id.btn_series_sales:
			startActivity(new Intent(this, SeriesSalesActivity.class));
			break;
		case R.id.btn_account_history:
			startActivity(new Intent(this, TransactionHistoryActivity.class));
			break;
		case R.id.btn_statements:
			startActivity(new Intent(this, StatementListActivity.class));
			break;
		case R.id.btn_agreements:
			startActivity(new Intent(this, ContractsListActivity.class));
			break;
		case R.id.btn_check_in_history:
			startActivity(new Intent(this, AttendenceSectionedActivity.class));
			break;
		case R.id.btn_related_accounts:
			startActivity(new Intent(this, RelatedAccountActivity.class));
			break;
		case R.id.btn_make_payment:
			// A payment on account: the entered amount is charged to a card chosen next.
			String amount = editTextAmount.getText().toString();
			// An input of "" or "." becomes empty after the dots are removed, so the toast is
			// shown before parseDouble can throw. The || stops there. "0" or "0.00" parses to 0
			// and also gets the toast, while "12.50" goes on to card selection.
			if (amount.replace(".", "").length() == 0 || Double.parseDouble(amount) <= 0) {
				Toast.makeText(this, "Please enter the amount to pay", Toast.LENGTH_SHORT).show();
			} else {
				Intent payment = new Intent(this, SelectCardActivity.class);
				// The amount is passed on as the typed text, not as the parsed number.
				payment.putExtra("TotalAmount", amount);
				payment.putExtra("SiteID", csiPrefs.getString("Siteid"));
				payment.putExtra("PaymentFrom", "MakePayment");
				startActivity(payment);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every screen that opens this one has finished itself, so back returns to the home screen.
	 */
	@Override
	public void onBackPressed() {
		// Finishing after starting ReservationsActivity removes this screen from the back stack.
		startActivity(new Intent(this, ReservationsActivity.class));
		finish();
	}
}
