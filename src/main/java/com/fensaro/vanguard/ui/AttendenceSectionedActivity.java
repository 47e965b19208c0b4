/*
 * Lets the member pick a from date and a to date on one shared DatePicker, then loads check-in
 * history for that range into a list. Tapping a date row opens the picker panel, and an
 * OnDateChangedListener keeps the chosen date within bounds. Apply runs setValues, which turns the
 * picker value into an MM/dd/yyyy display string and a yyyy-MM-dd request string. Submit checks
 * the pair and passes the yyyy-MM-dd strings to CheckAttendancePresenterImpl, which is built with
 * this activity as its CheckAttendenceView. Applying a from date clears the to date and recomputes
 * its upper bound.
 */
package com.fensaro.vanguard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.CheckAttendancePresenterImpl;
import com.fensaro.vanguard.services.CheckAttendanceInteractorImpl;
import com.fensaro.vanguard.ui.adapter.AttendanceAdapter;
import com.fensaro.vanguard.ui.viewlisteners.CheckAttendenceView;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendenceSectionedActivity extends Activity implements
		CheckAttendenceView, View.OnClickListener {

	private CheckAttendancePresenterImpl checkAttendence;
	private AttendanceAdapter attendenceAdapter;
	private RelativeLayout llTodate;
	private RelativeLayout llFromDate;
	/**
	 * Holds TO_DATE or FROM_DATE so setValues knows which date Apply writes; it starts at 0, which
	 * is TO_DATE.
	 */
	private int currentSelectedOption;
	/**
	 * fromDate and toDate are the MM/dd/yyyy strings shown in the rows; null means not chosen yet,
	 * which Submit rejects.
	 */
	private String fromDate;
	private String toDate;
	private static final int TO_DATE = 0;
	private static final int FROM_DATE = 1;
	private TextView txtToDate;
	private TextView txtFromDate;
	/**
	 * Both fields are looked up with the same id in initUi, so they refer to one picker, and
	 * whichever of initDate and initToDate ran last decides its listener.
	 */
	private DatePicker datePicker;
	private DatePicker toDatePicker;
	/**
	 * The min and max fields below are read from this calendar at construction, so each starts as
	 * today's year, month or day.
	 */
	private final Calendar calendar = Calendar.getInstance();
	private int	minMonth = calendar.get(Calendar.MONTH);
	/**
	 * minDay stays today's day of month even after onCreate moves minYear and minMonth back.
	 */
	private final int minDay = calendar.get(Calendar.DAY_OF_MONTH);
	private int minYear = calendar.get(Calendar.YEAR);
	private int maxYear = calendar.get(Calendar.YEAR);
	private int maxMonth = calendar.get(Calendar.MONTH);
	/**
	 * Upper bound for the to date, recomputed by setValues each time a from date is applied.
	 */
	private int toMaxYear = calendar.get(Calendar.YEAR);
	private int toMaxMonth = calendar.get(Calendar.MONTH);
	private int toMaxDate = calendar.get(Calendar.DAY_OF_MONTH);
	int maxDate = calendar.get(Calendar.DAY_OF_MONTH);
	/**
	 * yyyy-MM-dd forms of the two dates, sent to getReports on Submit.
	 */
	private String dateInYearFormat;
	private String toDateInYearFormat;
	/**
	 * Midnight six months before today, set by calDateRange; a from date earlier than this caps
	 * the to date at six months after it.
	 */
	private Date dateRange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sectioned_attendence_list);
		// The field initialisers already read this calendar, so after going back 60 months only
		// minYear and minMonth are re-read; the lowest pickable date is 60 months ago on today's
		// day.
		calendar.add(Calendar.MONTH, -60);
		minYear = calendar.get(Calendar.YEAR);
		minMonth = calendar.get(Calendar.MONTH);
		calDateRange();
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.LinearLayout01);
		new SetBackgroundImageTask(layout).execute();
		getActionBar().setTitle(
				Html.fromHtml("<font color='"
						+ DynamicWhiteLabelColor.getPrimaryTextColor() + "'>"
						+ "CHECK IN HISTORY" + "</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor
						.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Passes this activity as the CheckAttendenceView the presenter works with.
		checkAttendence = new CheckAttendancePresenterImpl(
				new CheckAttendanceInteractorImpl(new CommuncationHelper()),
				this);
		// The adapter starts empty; onGetAttendence clears and refills it.
		attendenceAdapter = new AttendanceAdapter(this,
				R.layout.row_item_search_class, new ArrayList<AttendanceInfo>());
		// initUi attaches the adapter to the ListView, so the adapter must exist first.
		initUi();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Instead of restoring state, the app is restarted and this screen closed, so no field has
		// to survive recreation.
		Util.restartApp(this);
		finish();
	}

	/**
	 * Builds dateRange by going six months back from now, formatting that as year-month-day and
	 * parsing it with yyyy-MM-dd, which drops the time of day. The locals shadow the min fields,
	 * which stay unchanged; on ParseException dateRange stays null.
	 */
	private void calDateRange() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -6);
		int minMonth = cal.get(Calendar.MONTH);
		int minDay = cal.get(Calendar.DAY_OF_MONTH);
		int minYear = cal.get(Calendar.YEAR);
		// Calendar months are zero based, the formatted date is not
		String date = minYear + "-" + CalenderUtils.checkDigit(minMonth + 1) + "-"
				+ CalenderUtils.checkDigit(minDay);
		System.out.println("Date range is " + date);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		try {
			dateRange = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the shared picker on today and attaches the from date listener, which snaps any date
	 * outside min..max back to the nearest bound. Blocking descendant focus stops the picker's
	 * inner fields from taking focus for typed input.
	 */
	public void initDate() {
		Calendar cal = Calendar.getInstance();
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Tests year first, then month within the max year, then day within the
						// max month. Example: with max month 5, day 10 of year Y, picking month 5,
						// day 12 of Y fails the first two tests and passes the third, so the
						// picker goes back to day 10.
						if ((year > maxYear)
								|| (monthOfYear > maxMonth && year == maxYear)
								|| (dayOfMonth > maxDate && year == maxYear && monthOfYear == maxMonth)) {
							view.updateDate(maxYear, maxMonth, maxDate);

						} else if ((year < minYear)
								|| (monthOfYear < minMonth && year == minYear)
								|| (dayOfMonth < minDay && year == minYear && monthOfYear == minMonth)) {
							view.updateDate(minYear, minMonth, minDay);
						}
					}
				});
	}
	
	/**
	 * Puts the shared picker on the lowest allowed date rather than today, and attaches a listener
	 * that clamps between that date and toMaxYear, toMaxMonth, toMaxDate in the same way as
	 * initDate.
	 */
	public void initToDate() {
		toDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		toDatePicker.init(minYear, minMonth,minDay,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						if ((year > toMaxYear)
								|| (monthOfYear > toMaxMonth  && year == toMaxYear)
								|| (dayOfMonth > toMaxDate && year == toMaxYear && monthOfYear == toMaxMonth)) {
							view.updateDate(toMaxYear, toMaxMonth, toMaxDate);

						} else if ((year < minYear)
								|| (monthOfYear < minMonth && year == minYear)
								|| (dayOfMonth < minDay && year == minYear && monthOfYear == minMonth)) {
							view.updateDate(minYear, minMonth, minDay);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.LinearLayout01);
		// Removing the background means the layout no longer holds that drawable once the activity
		// is gone.
		layout.setBackgroundResource(0);
		super.onDestroy();
	}

	/**
	 * Binds the list to the adapter, routes taps on the date rows and buttons to onClick, and
	 * colours them from the white-label palette. CutPasteId is suppressed because both picker
	 * fields look up R.id.date.
	 */
	@SuppressLint("CutPasteId")
	private void initUi() {

		ListView mClassDetailsListView = (ListView) findViewById(R.id.lv_search_details);
		mClassDetailsListView.setAdapter(attendenceAdapter);
		txtFromDate = (TextView) findViewById(R.id.tv_from_date);
		txtToDate = (TextView) findViewById(R.id.tv_to_date);
		datePicker = (DatePicker) findViewById(R.id.date);
		toDatePicker = (DatePicker) findViewById(R.id.date);
		Button btnApplyDate = (Button) findViewById(R.id.btn_apply_date);
		Button btnCancelDate = (Button) findViewById(R.id.btn_cancel_date);
		Button btnClose = (Button) findViewById(R.id.btn_close);
		btnCancelDate.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		btnApplyDate.setOnClickListener(this);
		Button btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		llFromDate = (RelativeLayout) findViewById(R.id.ll_from_date);
		llFromDate.setBackgroundColor(getResources().getColor(
				R.color.color_white_transparent));
		llTodate = (RelativeLayout) findViewById(R.id.ll_to_date);
		llTodate.setBackgroundColor(getResources().getColor(
				R.color.color_white_transparent));
		llFromDate.setOnClickListener(this);
		llTodate.setOnClickListener(this);
		LinearLayout llBg = ((LinearLayout) findViewById(R.id.ll_bg));
		// Setting even a null listener makes the view clickable, so taps on these panels are
		// consumed and do not reach the views underneath.
		llBg.setOnClickListener(null);

		LinearLayout llBgAtt = ((LinearLayout) findViewById(R.id.ll_bg_att));
		llBgAtt.setOnClickListener(null);

		btnApplyDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		btnApplyDate.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		btnCancelDate.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		btnCancelDate.setBackgroundColor(Color
				.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
		btnClose.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		btnClose.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		btnSubmit.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryTextColor()));
		btnSubmit.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getSecondaryBG()));
		View v1 = (View) findViewById(R.id.date_picker_divider);

		TextView TvCih = (TextView) findViewById(R.id.tv_header);

		View v2 = findViewById(R.id.divider_view_lv);
		TvCih.setTextColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		v2.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		v1.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
				.getAccentBG()));
		ImageView iv = (ImageView) findViewById(R.id.iv_fromdate);
		IconHelpers.setThemedIconResource(this, iv, "calender");

		ImageView ivCihExp = (ImageView) findViewById(R.id.iv_cih_expiry);
		IconHelpers.setThemedIconResource(this, ivCihExp, "calender");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the up arrow is handled, and it closes the screen; any other item returns false so
		// default handling runs.
		if (item.getItemId() == android.R.id.home) {
			super.finish();
			return true;
		}
		return false;

	}

	/**
	 * Each failure callback only dismisses the progress dialog shown on Submit; the list keeps
	 * whatever it showed before.
	 */
	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void showErrorMessage(String msg) {
		App.getInstance().dismissProgressDialog();
		// A null message dismisses the dialog without a toast.
		if (msg != null) {
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();
	}

	@Override
	public void onGetAttendence(List<AttendanceInfo> attendenceList) {
		// Clearing first means an empty result leaves the list empty instead of showing the
		// previous range.
		attendenceAdapter.clear();
		if (attendenceList != null && !attendenceList.isEmpty()) {
			findViewById(R.id.lv).setVisibility(View.VISIBLE);
			// As in initUi, a null listener makes the background clickable so it consumes taps.
			findViewById(R.id.LinearLayout01).setOnClickListener(null);
			TextView tvHeader = (TextView) findViewById(R.id.tv_header);
			tvHeader.setText(R.string.tv_history);
			attendenceAdapter.addAll(attendenceList);
		} else {
			Toast.makeText(this, "No Records Found", Toast.LENGTH_SHORT).show();
		}
		App.getInstance().dismissProgressDialog();
	}

	/**
	 * Hides the picker panel and the results list; the date rows stay visible.
	 */
	public void hideViews() {
		findViewById(R.id.include_date).setVisibility(View.GONE);
		findViewById(R.id.lv).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if (fromDate == null) {
				Toast.makeText(this, "Please Enter From Date",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (toDate == null) {
				Toast.makeText(this, "Please Enter To Date", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
			Date strDate;
			try {
				strDate = sdf.parse(fromDate);
				Date endDate = sdf.parse(toDate);
				// compareTo above zero means the from date is later; equal dates pass.
				if (strDate.compareTo(endDate) > 0) {
					Toast.makeText(this, "From Date is greater than To Date",
							Toast.LENGTH_SHORT).show();
					return;

				}
			} catch (ParseException e) {
				// A parse failure is only logged, and the code goes on without the order check.
				e.printStackTrace();
			}
			// With no network, nothing is sent and no dialog is shown here.
			if (Util.checkNetworkStatus(this)) {
				App.getInstance().showProgressDialog("Loading..", this, false);
				//Access toTango.
				TotangoUtil.getToTangoTouchEvent(this, "MobileMember__MM_Account_CheckIn_History");
				// The request uses the yyyy-MM-dd forms; the MM/dd/yyyy forms serve only for the
				// checks above.
				checkAttendence.getReports(dateInYearFormat,
						toDateInYearFormat);
			}
			break;
		case R.id.btn_apply_date:
			// Stores the picker value into whichever date currentSelectedOption names, then closes
			// the panel.
			setValues();
			hideViews();
			break;
		case R.id.btn_cancel_date:
			hideViews();
			break;
		case R.id.btn_close:
			hideViews();
			break;
		case R.id.ll_from_date:
			// Reattaches the from date listener and moves the picker to today before any earlier
			// choice is restored below.
			initDate();
			currentSelectedOption = FROM_DATE;
			// hideViews also hides the list; the lines after it show only the picker panel again.
			hideViews();
			v.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
					.getAccentBG()));
			llTodate.setBackgroundColor(getResources().getColor(
					R.color.color_white_transparent));
			findViewById(R.id.include_date).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_header_date)).setText(R.string.tv_date);
			((TextView) findViewById(R.id.tv_header_date))
					.setTextColor(Color.parseColor(DynamicWhiteLabelColor
							.getAccentBG()));
			if (fromDate != null) {
				Log.d("CSI", "Date is " + fromDate);
				// fromDate is MM/dd/yyyy
				String[] dateParts = fromDate.split("/");
				// Part 0 is the month, and subtracting one gives the picker's zero-based month;
				// for example 03/15/yyyy gives month 2, day 15.
				int month = Integer.parseInt(dateParts[0]) - 1;
				int day = Integer.parseInt(dateParts[1]);
				int year = Integer.parseInt(dateParts[2]);
				Calendar cal = Calendar.getInstance();
				// Resets the upper year and month to now before reinitialising, so the restored
				// date is clamped against today.
				maxYear = cal.get(Calendar.YEAR);
				maxMonth = cal.get(Calendar.MONTH);
				initDate();
				datePicker.updateDate(year, month, day);
			}
			break;
		case R.id.ll_to_date:
			// Reinitialising the shared picker here puts the to date listener back on it, so the
			// to date limits from initToDate apply to this opening.
			initToDate();
			currentSelectedOption = TO_DATE;
			v.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
					.getAccentBG()));
			llFromDate.setBackgroundColor(getResources().getColor(
					R.color.color_white_transparent));
			findViewById(R.id.include_date).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_header_date)).setText(R.string.tv_date);
			((TextView) findViewById(R.id.tv_header_date))
					.setTextColor(Color.parseColor(DynamicWhiteLabelColor
							.getAccentBG()));
			if (toDate != null) {
				Log.d("CSI", "To Date is " + toDate);
				// toDate is MM/dd/yyyy
				String[] dateParts = toDate.split("/");
				int month = Integer.parseInt(dateParts[0]) - 1;
				int day = Integer.parseInt(dateParts[1]);
				int year = Integer.parseInt(dateParts[2]);
				// Puts the previously chosen to date back on the shared picker.
				toDatePicker.updateDate(year, month, day);
			}
			break;
		}
	}

	/**
	 * Reads the shared picker into the pair of fields chosen by currentSelectedOption, adding one
	 * to its zero-based month.
	 */
	public void setValues() {

		switch (currentSelectedOption) {
		case TO_DATE:
			int month2 = toDatePicker.getMonth() + 1;
			toDate = CalenderUtils.checkDigit(month2) + "/"
					+ CalenderUtils.checkDigit(toDatePicker.getDayOfMonth())
					+ "/" + toDatePicker.getYear();
			toDateInYearFormat = toDatePicker.getYear() + "-" + CalenderUtils.checkDigit(month2) +
					"-" + CalenderUtils.checkDigit(toDatePicker.getDayOfMonth()); 
			txtToDate.setText(toDate);
			break;
		case FROM_DATE:
			int month1 = datePicker.getMonth() + 1;
			fromDate = CalenderUtils.checkDigit(month1) + "/"
					+ CalenderUtils.checkDigit(datePicker.getDayOfMonth()) + "/" + datePicker.getYear();
			dateInYearFormat = datePicker.getYear() + "-" + CalenderUtils.checkDigit(month1) +
					"-" + CalenderUtils.checkDigit(datePicker.getDayOfMonth()); 
			txtFromDate.setText(fromDate);
			// A new from date clears the shown to date; the toDate field itself is nulled once the
			// new limit is set.
			txtToDate.setText(null);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			Date date;
			try {
				date = sdf.parse(dateInYearFormat);				
				// Example: a from date eight months ago is before dateRange, so the to date max
				// becomes six months later on the same day, about two months ago; a from date
				// three months ago keeps today as the max.
				if (date.before(dateRange)) {
					// Limit the to date to six months after the from date
					Calendar calendarLimit = Calendar.getInstance();
					calendarLimit.setTime(date);
					calendarLimit.add(Calendar.MONTH, 6);
					toMaxYear = calendarLimit.get(Calendar.YEAR);
					toMaxMonth = calendarLimit.get(Calendar.MONTH);
					// The day comes from the picker, which is the from date's day, not from
					// calendarLimit.
					toMaxDate = datePicker.getDayOfMonth();

				} else {
					Calendar cal = Calendar.getInstance();
					toMaxYear = cal.get(Calendar.YEAR);
					toMaxMonth = cal.get(Calendar.MONTH);
					toMaxDate = cal.get(Calendar.DAY_OF_MONTH);
				}
				// Reattaches the to date listener with the new limits, so the next opening of the
				// picker uses them.
				initToDate();
				// Forces a fresh to date choice, which Submit checks for.
				toDate = null;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
