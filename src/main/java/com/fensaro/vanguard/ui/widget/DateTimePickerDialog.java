/*
 * Shows an AlertDialog with a month-and-year picker. It inflates a layout holding a DatePicker and
 * hides the day field twice: once through the system "day" id and once by reflection on the
 * picker's day-spinner fields. setDateTime seeds the picker and makes this dialog its change
 * listener, so each change rewrites the title as month and year. getDate reads the picker back as
 * a Date. The static initDate gives a picker its own listener that pushes dates back inside a
 * range. That range runs from the class-load date up to the static maximum fields.
 */
package com.fensaro.vanguard.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.fensaro.vanguard.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends AlertDialog implements DatePicker.OnDateChangedListener {
	private DatePicker mDatePicker;		
	private Calendar mCalendar;
	/**
	 * maxMonth is never assigned here, so it stays 0, which is January in Calendar.
	 */
	private static int maxYear = 2015, maxMonth; 
	static final Calendar calender = Calendar.getInstance();
	/**
	 * These minimums are read once, when the class loads, and are not refreshed later.
	 */
	private static int minDay1 = calender.get(Calendar.DAY_OF_MONTH);
	private static int minYear1 = calender.get(Calendar.YEAR);
	private static int minMonth1 = calender.get(Calendar.MONTH);
	private static int minDay = minDay1;
	private static int minYear = minYear1;
	private static int minMonth = minMonth1;
	
	@SuppressWarnings("deprecation")
	public DateTimePickerDialog(Context context){
	    super(context);


		LayoutInflater inflater = this.getLayoutInflater();
		View rootView = inflater.inflate(R.layout.reminder_picker, null);
		this.setView(rootView);		
		
		mDatePicker = (DatePicker) rootView.findViewById(R.id.dpReminder);
        // -- hide date
        mDatePicker.findViewById( Resources.getSystem().getIdentifier( "day", "id", "android" ) ).setVisibility(View.GONE);

        try {
            // This only matches fields declared on the picker's runtime class. If neither name is
            // present, nothing is hidden and no error is logged.
            for (Field field : mDatePicker.getClass().getDeclaredFields()) {
                if (field.getName().equals("mDaySpinner") || field.getName().equals("mDayPicker")) {
                    field.setAccessible(true);
                    Object month = field.get(mDatePicker);
                    Log.d("CSI", "Used month " + month);
                    ((View) month).setVisibility(View.GONE);
                }
            }
        } catch (SecurityException e) {
            Log.d("ERROR", e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.d("ERROR", e.getMessage());
        } catch (IllegalAccessException e) {
            Log.d("ERROR", e.getMessage());
        }

		mCalendar = Calendar.getInstance();	
		setTitle("Enter Expiry Date");
		
	}

	public static void initDate(DatePicker datePicker, final int maxDate) {
	    datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
	    // Clamp the selected date between the minimum and maximum allowed dates.
	    datePicker.init(minYear, minMonth, minDay, new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The first test passes when the date is at or before maxYear/maxMonth/maxDate. For
            // example, with 2015, 0 and 20, picking 2015 March fails it. It is then set to
            // 2015-01-20, but only when the minimum is not later than the maximum; otherwise the
            // date is left as picked.
            if (year <= maxYear && ((monthOfYear <= maxMonth && year == maxYear) || year < maxYear) && ((dayOfMonth <= maxDate && year == maxYear && monthOfYear == maxMonth) || (!(year == maxYear && monthOfYear == maxMonth)))) {
                // The date is within the maximum, so it is now checked against the minimum.
                if (year < minYear || (monthOfYear < minMonth && year == minYear) || (dayOfMonth < minDay && year == minYear && monthOfYear == minMonth)) {
                    view.updateDate(minYear, minMonth, minDay);
                }
            } else if (minYear < maxYear || (minYear == maxYear && (minMonth < maxMonth || (minMonth == maxMonth && minDay <= maxDate)))) {
                view.updateDate(maxYear, maxMonth, maxDate);
            }
                }
        }); 
	}
	public Date getDate() {
		Calendar c = Calendar.getInstance();
		// The time of day comes from the moment Helper builds its Calendar, because it sets only
		// the year, month and day.
		c.setTime(Helper.getDateFromDatePicker(mDatePicker));
		return c.getTime();
	}

	public void setDateTime(Calendar dateTime){
		mCalendar.setTime(dateTime.getTime());
		// Registering this dialog as the listener replaces any listener that initDate attached.
		mDatePicker.init(mCalendar.get(Calendar.YEAR), 
			mCalendar.get(Calendar.MONTH), 
			mCalendar.get(Calendar.DAY_OF_MONTH), this);
		
		setTitle(	Helper.dateToString(mCalendar.getTime(), "MMMM , yyyy"));
	}
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// A fresh Calendar is used, so the hours and minutes are the current ones and only the
		// year, month and day come from the picker.
		mCalendar = Calendar.getInstance();
		mCalendar.set(year, monthOfYear, dayOfMonth);
		setTitle(Helper.dateToString(mCalendar.getTime(), "MMMM , yyyy"));
	}
}
