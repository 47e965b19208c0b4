/*
 * Shows a member's balance buckets and lets the user choose a From and To date before opening
 * TransactionListActivity for that range. onCreate sets the date bounds, styles the views through
 * initUi and asks the balance presenter for data. The presenter answers through
 * getMemberBalanceInfo, onNetworkError or showBIErrorMessage, and each of these dismisses the
 * progress dialog. Tapping a date row opens a picker panel through onClick, and Apply calls
 * setValues, which stores the picked date and, for From, recomputes the To ceiling. Done checks
 * both dates and their order, then passes their yyyy-MM-dd forms and the switch state as extras.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.GetMemberBalanceInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.GetMemberBalanceInfoPresenterImpl;
import com.fensaro.vanguard.services.GetMemberBalanceInfoInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.GetMemberBalanceInfoView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as the presenter's view callback as well as the click and dialog listener for its own
 * widgets.
 */
public class TransactionHistoryActivity extends Activity implements
		View.OnClickListener, CustomDialog.OnDialogActionListener,
		GetMemberBalanceInfoView {

	private static final int FROM_DATE = 1;
	private static final int TO_DATE = 2;
	/**
	 * Holds FROM_DATE or TO_DATE once a date row is tapped, so setValues knows which strings to
	 * fill when Apply is pressed; it stays 0 until then.
	 */
	private int currentSelectedOption;

	private TextView txtFromDate, txtToDate;
	/**
	 * Midnight of the day six months before today, set by calDateRange; setValues compares a From
	 * date against it to choose the To ceiling.
	 */
	private Date dateRange;
	private String fromDate;
	private RelativeLayout llFromDate, llTodate;
	private LinearLayout llSwitch;
	private DatePicker datePicker, toDatePicker;
	/**
	 * toDate uses MM/dd/yyyy like fromDate for display and parsing, while the two InYearFormat
	 * strings hold the same dates as yyyy-MM-dd for the intent extras.
	 */
	private String toDate, dateInYearFormat,toDateInYearFormat;
	private TextView mTvCurrent;
	private TextView mTv30Days;
	private TextView mTv60Days;
	private TextView mTv90Days;
	private TextView mTvTotal;
	private boolean isSubMembers = false;
	private CustomDialog viewTransHistoryDialog;

	// Restricting Maximum days of transaction transfer

	private final Calendar calendar = Calendar.getInstance();
	/**
	 * Field initializers run before onCreate, so every bound here starts at today; onCreate later
	 * moves the shared calendar back 60 months and re-reads only minYear and minMonth, so minDay
	 * keeps today's day.
	 */
	private int minMonth = calendar.get(Calendar.MONTH);
	private final int minDay = calendar.get(Calendar.DAY_OF_MONTH);
	private int minYear = calendar.get(Calendar.YEAR);
	private int maxYear = calendar.get(Calendar.YEAR);
	private int maxMonth = calendar.get(Calendar.MONTH);

	/**
	 * Ceiling for the To picker, starting at today; setValues rewrites it whenever a From date is
	 * applied.
	 */
	private int toMaxYear = calendar.get(Calendar.YEAR);
	private int toMaxMonth = calendar.get(Calendar.MONTH);
	private int toMaxDate = calendar.get(Calendar.DAY_OF_MONTH);

	int maxDate = calendar.get(Calendar.DAY_OF_MONTH);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_history);

		// This add changes the shared calendar field; the max and toMax values were already read
		// at construction, so only the two min fields re-read below see the five-year shift.
		calendar.add(Calendar.MONTH, -(12 * 5));
		minYear = calendar.get(Calendar.YEAR);
		minMonth = calendar.get(Calendar.MONTH);
		calDateRange();

		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor()
						+ "'>TRANSACTION HISTORY</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));

		getActionBar().setDisplayHomeAsUpEnabled(true);

		viewTransHistoryDialog = new CustomDialog(this);

		initUi();
		GetMemberBalanceInfoInteractorImpl memberBalanceInfoInteractor = new GetMemberBalanceInfoInteractorImpl(
				new CommuncationHelper());
		GetMemberBalanceInfoPresenterImpl getMemberBalanceInfoPresenter = new GetMemberBalanceInfoPresenterImpl(
				memberBalanceInfoInteractor, this);

		// When offline, no request is sent and no progress dialog appears, so the balance texts
		// keep their layout values.
		if (Util.checkNetworkStatus(TransactionHistoryActivity.this)) {
			App.getInstance().showProgressDialog("Loading..",
					TransactionHistoryActivity.this, false);
			getMemberBalanceInfoPresenter.getMemberBalanceInfo();
		}
	}

	/**
	 * Builds a yyyy-MM-dd string and parses it back so dateRange carries no time of day.
	 * Calendar.add clamps the day, so day 31 moved six months back into a 30-day month becomes day
	 * 30.
	 */
	private void calDateRange() {
		Calendar calRange = Calendar.getInstance();
		// add -6 month
		calRange.add(Calendar.MONTH, -(6));
		final int maxMonth = calRange.get(Calendar.MONTH);
		final int maxDay = calRange.get(Calendar.DAY_OF_MONTH);
		final int maxYear = calRange.get(Calendar.YEAR);

		// Calendar months are zero-based, the pattern expects 1-12
		String currentDate = maxYear + "-" + CalenderUtils.checkDigit(maxMonth + 1)
				+ "-" + CalenderUtils.checkDigit(maxDay);

		SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);

		try {

			dateRange = dfDate.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A restore only happens when the activity is being recreated; rather than rebuild its
		// state, the app is restarted and this screen closes.
		Util.restartApp(TransactionHistoryActivity.this);
		finish();

	}

	public void initDate() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Blocks focus for the picker's child widgets.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		// init resets the picker to today and replaces any listener set before, including one
		// installed by initToDate on the same view.
		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// The max check runs first and compares year, then month, then day. With a maximum
				// of year Y, month index 5, day 10, picking Y/5/12 fails only the day test and
				// snaps back to Y/5/10; dates under the five-year floor snap to the minimum.
				if (year > maxYear || (monthOfYear > maxMonth && year == maxYear)
						|| (dayOfMonth > maxDate && year == maxYear && monthOfYear == maxMonth)) {
					view.updateDate(maxYear, maxMonth, maxDate);
				} else if (year < minYear || (monthOfYear < minMonth && year == minYear)
						|| (dayOfMonth < minDay && year == minYear && monthOfYear == minMonth)) {
					view.updateDate(minYear, minMonth, minDay);
				}

			}
		});
	}

	public void initToDate() {
		toDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		// The To picker opens at the lower bound, 60 months back, and its ceiling comes from the
		// toMax fields.
		toDatePicker.init(minYear, minMonth, minDay,
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						if (year > toMaxYear
								|| (monthOfYear > toMaxMonth && year == toMaxYear)
								|| (dayOfMonth > toMaxDate && year == toMaxYear && monthOfYear == toMaxMonth)) {
							view.updateDate(toMaxYear, toMaxMonth, toMaxDate);
						} else if (year < minYear
								|| (monthOfYear < minMonth && year == minYear)
								|| (dayOfMonth < minDay && year == minYear && monthOfYear == minMonth)) {
							view.updateDate(minYear, minMonth, minDay);
						}
					}
				});
	}

	@SuppressLint("CutPasteId")
	private void initUi() {

		RelativeLayout parentView = (RelativeLayout) findViewById(R.id.parent_relative_mp);
		new SetBackgroundImageTask(parentView).execute();

		TextView tvMpBalancesummary = (TextView) findViewById(R.id.tv_mp_balancesummary);
		TextView tvCurrent = (TextView) findViewById(R.id.tv_mk_current);
		TextView tv30Days = (TextView) findViewById(R.id.tv_mp_30day);
		TextView tv60Days = (TextView) findViewById(R.id.tv_mp_60days);
		TextView tv90Days = (TextView) findViewById(R.id.tv_mp_90days);
		TextView tvTotal = (TextView) findViewById(R.id.tv_mp_total);

		tvMpBalancesummary.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvCurrent.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tv30Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tv60Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tv90Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvTotal.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));

		View rlMyProfile = findViewById(R.id.rl_mp_detail);
		rlMyProfile.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		// Both fields are looked up with the same id, so the From and To editors drive one picker
		// view and whichever init ran last owns its date and listener.
		datePicker = (DatePicker) findViewById(R.id.date);
		toDatePicker = (DatePicker) findViewById(R.id.date);

		mTvCurrent = (TextView) findViewById(R.id.tv_mk_current_info);
		mTv30Days = (TextView) findViewById(R.id.tv_mp_30day_info);
		mTv60Days = (TextView) findViewById(R.id.tv_mp_60days_info);
		mTv90Days = (TextView) findViewById(R.id.tv_mp_90days_info);
		mTvTotal = (TextView) findViewById(R.id.tv_mp_total_info);

		mTvCurrent.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		mTv30Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		mTv60Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		mTv90Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		mTvTotal.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));

		TextView tvSpaceCurrent = (TextView) findViewById(R.id.tv_space_current);
		TextView tvSpace30Day = (TextView) findViewById(R.id.tv_space_30day);
		TextView tvSpace60Days = (TextView) findViewById(R.id.tv_space_60days);
		TextView tvSpace90Days = (TextView) findViewById(R.id.tv_space_90days);
		TextView tvSpaceTotal = (TextView) findViewById(R.id.tv_space_total);

		tvSpaceCurrent.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvSpace30Day.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvSpace60Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvSpace90Days.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));
		tvSpaceTotal.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentTextColor()));

		Button btnDone = (Button) findViewById(R.id.btn_done);
		btnDone.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		btnDone.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		btnDone.setOnClickListener(this);
		txtFromDate = (TextView) findViewById(R.id.tv_from_date);
		txtToDate = (TextView) findViewById(R.id.tv_to_date);
		llFromDate = (RelativeLayout) findViewById(R.id.ll_from_date);
		llFromDate.setBackgroundColor(getResources().getColor(
				R.color.color_white_transparent));

		llTodate = (RelativeLayout) findViewById(R.id.ll_to_date);
		llTodate.setBackgroundColor(getResources().getColor(
				R.color.color_white_transparent));

		llFromDate.setOnClickListener(this);
		llTodate.setOnClickListener(this);

		Button btnApplyDate = (Button) findViewById(R.id.btn_apply_date);
		Button btnCancelDate = (Button) findViewById(R.id.btn_cancel_date);

		btnApplyDate.setOnClickListener(this);
		btnCancelDate.setOnClickListener(this);

		btnApplyDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		btnApplyDate.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

		btnCancelDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		btnCancelDate.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

		findViewById(R.id.date_picker_divider).setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		llSwitch = (LinearLayout) findViewById(R.id.ll_switch);
		llSwitch.setBackgroundColor(getResources().getColor(
				R.color.color_white_transparent));
		Switch switch1 = (Switch) findViewById(R.id.relatedaccnswitch);
		// Starts unchecked to match the initial isSubMembers value.
		switch1.setChecked(false);

		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton autoView, boolean isChecked) {
				// The switch row is highlighted first and reset in the unchecked branch, so only a
				// checked switch stays coloured, and both date rows lose any highlight.
				llSwitch.setBackgroundColor(Color
						.parseColor(DynamicWhiteLabelColor.getAccentBG()));
				llFromDate.setBackgroundColor(getResources().getColor(
						R.color.color_white_transparent));

				llTodate.setBackgroundColor(getResources().getColor(
						R.color.color_white_transparent));
				if (isChecked) {
					isSubMembers = true;
				} else {
					llSwitch.setBackgroundColor(getResources().getColor(
							R.color.color_white_transparent));
					isSubMembers = false;
				}
			}
		});

		// set calender icon to image views
		IconHelpers.setThemedIconResource(TransactionHistoryActivity.this,
				((ImageView) findViewById(R.id.iv_fromdate)), "calender");
		IconHelpers.setThemedIconResource(TransactionHistoryActivity.this,
				((ImageView) findViewById(R.id.iv_cih_expiry)),
				"calender");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_from_date:
			initDate();
			currentSelectedOption = FROM_DATE;
			findViewById(R.id.include_date).setVisibility(View.VISIBLE);
			llSwitch.setBackgroundColor(getResources().getColor(
					R.color.color_white_transparent));

			showViews();
			// fromDate is stored as MM/dd/yyyy, so the split gives month, day and year in that
			// order, and the month drops by one for the picker's zero-based index.
			if (fromDate != null) {
				Log.d("CSI", "Date is " + fromDate);
				String[] separated = fromDate.split("/");
				int month = Integer.parseInt(separated[0]) - 1;
				int day = Integer.parseInt(separated[1]);
				int year = Integer.parseInt(separated[2]);
				Calendar calender = Calendar.getInstance();
		        // Only year and month are restored to today because maxDate is never changed after
		        // construction.
		        maxYear = calender.get(Calendar.YEAR);
		        maxMonth = calender.get(Calendar.MONTH);
				// initDate runs again so the picker carries the restored bounds, then moves from
				// today to the stored From date.
				initDate();
				datePicker.updateDate(year, month, day);

			}
			break;
		// This calls initToDate(), so the picker's listener uses the To bounds while To is being
		// edited.
		case R.id.ll_to_date:
			initToDate();
			currentSelectedOption = TO_DATE;
			findViewById(R.id.include_date).setVisibility(View.VISIBLE);
			llSwitch.setBackgroundColor(getResources().getColor(
					R.color.color_white_transparent));

			showViews();
			if (toDate != null) {
				Log.d("CSI", "To Date is " + toDate);
				String[] separated = toDate.split("/");
				int month = Integer.parseInt(separated[0]) - 1;
				int day = Integer.parseInt(separated[1]);
				int year = Integer.parseInt(separated[2]);
				toDatePicker.updateDate(year, month, day);

			}
			break;
		case R.id.btn_done:
			// From is checked before To, so only one toast appears even when both dates are
			// missing.
			if (fromDate == null) {
				Toast.makeText(this, "Please Enter From Date", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (toDate == null) {
				Toast.makeText(this, "Please Enter To Date", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			SimpleDateFormat spf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

			Date from = null;
			try {
				from = spf.parse(fromDate);

				Date to = spf.parse(toDate);

				// A positive compareTo means From is later than To; equal dates pass and a one-day
				// range is allowed.
				if (from.compareTo(to) > 0) {
					Toast.makeText(this, "From Date is greater than To Date",
							Toast.LENGTH_SHORT).show();
					return;
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (Util.checkNetworkStatus(this)) {
				// Both yyyy-MM-dd strings are read by TransactionListActivity as FromDate and
				// ToDate, with IsSubmember taken from the switch.
				if (dateInYearFormat.length() > 0
						&& toDateInYearFormat.length() > 0) {
					Intent transactionList = new Intent(this,
							TransactionListActivity.class);
					transactionList.putExtra("FromDate",
							dateInYearFormat);
					transactionList.putExtra("ToDate",
							toDateInYearFormat);
					transactionList.putExtra("IsSubmember",
							isSubMembers);
					startActivity(transactionList);

				} else {
					viewTransHistoryDialog
							.showDialogCustom(
									0,
									R.string.lbl_dialog_title,
									getString(R.string.tv_alert_trans_date),
									android.R.string.ok, -1, 0, -1);

				}

			}
			break;
		case R.id.btn_apply_date:
			setValues();
			hideViews();
			break;
		case R.id.btn_cancel_date:
			hideViews();
			break;
		default:
			break;
		}

	}

	/**
	 * Closes the picker panel and brings back Done; both Apply and Cancel end here.
	 */
	public void hideViews() {
		findViewById(R.id.include_date).setVisibility(View.GONE);
		findViewById(R.id.btn_done).setVisibility(View.VISIBLE);
	}

	/**
	 * Hides Done while the picker panel is open, so a search cannot start in the middle of an
	 * edit.
	 */
	public void showViews() {
		findViewById(R.id.btn_done).setVisibility(View.GONE);
	}

	@Override
	public void getMemberBalanceInfo(GetMemberBalanceInfo memberBalanceInfo) {
		App.getInstance().dismissProgressDialog();
		// Two decimals with at least one integer digit, so 0.5 prints as 0.50.
		DecimalFormat formatter = new DecimalFormat("#0.00");

		// Double.parseDouble throws NumberFormatException on non-numeric text and
		// NullPointerException on null, so each bucket must arrive as a number string.
		double dCurrent = Double.parseDouble(memberBalanceInfo.getCurrent());
		double d30Days = Double.parseDouble(memberBalanceInfo.getThirty());
		double d60Days = Double.parseDouble(memberBalanceInfo.getSixty());
		double d90Days = Double.parseDouble(memberBalanceInfo.getNinety());

		// The total is summed here rather than read from the response. For example, current -12.5
		// plus 10, 0 and 0 gives -2.5.
		double dTotal = dCurrent + d30Days + d60Days + d90Days;

		String formattedDCurrent;
		// Negative amounts take accounting form: -12.5 formats as -12.50, the minus is stripped,
		// and it shows as ($12.50).
		if (dCurrent < 0) {
			formattedDCurrent = "($" + formatter.format(dCurrent).replace("-", "")
					+ ")";

		} else {
			formattedDCurrent = "$" + formatter.format(dCurrent);

		}

		String formattedTotal;
		if (dTotal < 0) {
			formattedTotal = "($" + formatter.format(dTotal).replace("-", "") + ")";

		} else {
			formattedTotal = "$" + formatter.format(dTotal);

		}

		mTvCurrent.setText(formattedDCurrent);
		// The 30, 60 and 90 day buckets get no parenthesis handling, so a value of -5 would show
		// as $-5.00.
		mTv30Days.setText("$" + formatter.format(d30Days));
		mTv60Days.setText("$" + formatter.format(d60Days));
		mTv90Days.setText("$" + formatter.format(d90Days));
		mTvTotal.setText(formattedTotal);
	}

	@Override
	public void actionOnCancel(int requestId) {
	}

	@Override
	public void actionOnOK(int requestId) {
	}

	@Override
	public void onDeviceBackPressed() {
	}

	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void showBIErrorMessage(String biErrorResponse) {
		App.getInstance().dismissProgressDialog();

		// The progress dialog closes even when the message is null; only the alert is skipped.
		if (biErrorResponse != null) {
			viewTransHistoryDialog.showDialogCustom(0, R.string.lbl_dialog_title,
					biErrorResponse, android.R.string.ok, -1, 0, -1);
		}

	}

	@Override
	public void onBackPressed() {

		// The dialog is cancelled before super.onBackPressed finishes the activity, so it does not
		// stay open after this screen is gone.
		if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing()) {
			viewTransHistoryDialog.cancel();
		}
		super.onBackPressed();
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
		RelativeLayout parentView = (RelativeLayout) findViewById(R.id.parent_relative_mp);
		// Removes the root view's background so the drawable applied at startup is no longer held
		// by the view.
		parentView.setBackgroundResource(0);
		if (viewTransHistoryDialog != null && viewTransHistoryDialog.isShowing()) {
			viewTransHistoryDialog.cancel();
		}
		super.onDestroy();
	}

	public void setValues() {
		switch (currentSelectedOption) {
		case FROM_DATE:
			// The picker's month is zero-based, so one is added before formatting.
			int month = (datePicker.getMonth() + 1);

			fromDate = CalenderUtils.checkDigit(month) + "/"
					+ CalenderUtils.checkDigit(datePicker.getDayOfMonth()) + "/"
					+ datePicker.getYear();

			dateInYearFormat = datePicker.getYear() + "-"
					+ CalenderUtils.checkDigit(month) + "-"
					+ CalenderUtils.checkDigit(datePicker.getDayOfMonth());

			txtFromDate.setText(fromDate);
			// A new From date clears the shown To date, because the old To may lie outside the
			// ceiling computed below.
			txtToDate.setText(null);

			SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd",
					Locale.ENGLISH);

			try {
				Date date = dfDate.parse(dateInYearFormat);
				// For a From date older than six months, the To ceiling becomes six months after
				// From on the same day, so From at day 15 of month index 0 caps To at day 15 of
				// month index 6. A more recent From caps To at today.
				if (date.before(dateRange)) {
					Calendar calRange = Calendar.getInstance();
					calRange.setTime(date);
					calRange.add(Calendar.MONTH, 6);
					toMaxYear = calRange.get(Calendar.YEAR);
					toMaxMonth = calRange.get(Calendar.MONTH);
					toMaxDate = datePicker.getDayOfMonth();
				} else {
					Calendar calRange = Calendar.getInstance();
					toMaxYear = calRange.get(Calendar.YEAR);
					toMaxMonth = calRange.get(Calendar.MONTH);
					toMaxDate = calRange.get(Calendar.DAY_OF_MONTH);
				}
				// initToDate resets the shared picker to the lower bound with the new ceiling, and
				// clearing toDate makes Done ask for a To date again.
				initToDate();
				toDate = null;

			} catch (ParseException e) {
				e.printStackTrace();
			}

			break;
		case TO_DATE:

			// Applying a To date leaves every bound alone; the picker listener has already held it
			// within the ceiling set by the last From.
			int monthTo = (toDatePicker.getMonth() + 1);

			toDate = CalenderUtils.checkDigit(monthTo) + "/"
					+ CalenderUtils.checkDigit(toDatePicker.getDayOfMonth()) + "/"
					+ toDatePicker.getYear();
			
			toDateInYearFormat = toDatePicker.getYear() + "-"
					+ CalenderUtils.checkDigit(monthTo) + "-"
					+ CalenderUtils.checkDigit(toDatePicker.getDayOfMonth());
			
			txtToDate.setText(toDate);
			break;
		default:
			break;
		}
	}

}
