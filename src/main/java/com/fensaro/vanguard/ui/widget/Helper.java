package com.fensaro.vanguard.ui.widget;

import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper Class to hold the frequently used methods.
 */
public class Helper {

	/**
	 * All formats use Locale.ENGLISH so month names and AM/PM markers parse and format the same on
	 * every device.
	 */
	public static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	public static final String NORMAL_DAY_OF_WEEK_FORMAT = "MMMM , yyyy";

	public static final String SHORT_FORMAT = "MMyy";
	
	public static final String ISO_FORMAT_MMDDYY = "MM/dd/yyyy";
	public static final String ISO_FORMAT_DDMMYY = "dd/MM/yyyy";

	/**
	 * Date to string.
	 * 
	 * @param date
	 *            the date
	 * @param format
	 *            the format
	 * @return the string
	 */
	public static String dateToString(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format, 
				Locale.ENGLISH);
		return formatter.format(date);
	}

	/**
	 * Gets the date from date picker.
	 * 
	 * @param dp
	 *            the dp
	 * @return the date from date picker
	 */
	public static Date getDateFromDatePicker(DatePicker dp) {

		int day = dp.getDayOfMonth();
		int month = dp.getMonth();
		int year = dp.getYear();
		Calendar calendar = Calendar.getInstance();
		// set keeps the current time of day, so the returned Date carries the clock time.
		calendar.set(year, month, day);

		return calendar.getTime();
	}

	/**
	 * Gets the UTC date.
	 * 
	 * @param from_date
	 *            the from_date
	 * @return the UTC date
	 * @throws ParseException
	 *             the parse exception
	 */
	public static String getUTCdate(String from_date) throws ParseException {

		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);
		// The input is parsed in the device time zone and formatted in UTC; for example, midnight
		// in UTC+5 becomes the previous day at 19:00.
		Date myDate = date.parse(from_date);
		SimpleDateFormat formatter = new SimpleDateFormat(ISO_FORMAT,
				Locale.ENGLISH);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		String modifiedDate = formatter.format(myDate);
		return modifiedDate;	
		
	}
	
	/**
	 * Gets the date in DD/MM/YYYY format.
	 * 
	 * @param from_date
	 *            the from_date
	 * @return the date format
	 * @throws ParseException
	 *             the parse exception
	 */
	public static String getDate(String from_date) throws ParseException {

		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);
		Date myDate = date.parse(from_date);
		SimpleDateFormat formatter = new SimpleDateFormat(ISO_FORMAT_DDMMYY,
				Locale.ENGLISH);
		String modifiedDate = formatter.format(myDate);
		return modifiedDate;	
	}
	
	/**
	 * Gets the date in MMDDYYYY format.
	 * 
	 * @param from_date
	 *            the from_date
	 * @return the date format
	 * @throws ParseException
	 *             the parse exception
	 */
	public static String getDateMMDDYYYY(String from_date) throws ParseException {

		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);
		Date myDate = date.parse(from_date);
		SimpleDateFormat formatter = new SimpleDateFormat(ISO_FORMAT_MMDDYY,
				Locale.ENGLISH);
		String modifiedDate = formatter.format(myDate);
		return modifiedDate;	
	}
	
	/**
	 * Gets the date in YYYYMMDD format.
	 * 
	 * @param from_date
	 *            the from_date
	 * @return the date format
	 * @throws ParseException
	 *             the parse exception
	 */
	public static String getDateYYYYMMDD(String from_date) throws ParseException {

		SimpleDateFormat date = new SimpleDateFormat(ISO_FORMAT_MMDDYY,
				Locale.ENGLISH);
		Date myDate = date.parse(from_date);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);
		String modifiedDate = formatter.format(myDate);
		return modifiedDate;	
	} 
	
	/**
	 * Converts a 12-hour time to a 24-hour time.
	 * 
	 * @param from_time
	 *            the from_time
	 * @return the time in HH:mm:ss format
	 * @throws ParseException
	 *             the parse exception
	 */
	public static String getUTCTime(String from_time) throws ParseException {

		// Example: "02:30 PM" becomes "14:30:00"; unparseable input throws ParseException.
		SimpleDateFormat time = new SimpleDateFormat("hh:mm aa",
				Locale.ENGLISH);		
		Date myTime = time.parse(from_time);
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss",
				Locale.ENGLISH);
		String modifiedTime = formatter.format(myTime);		
		return modifiedTime;
	}

	/**
	 * Checks if is match.
	 * 
	 * @param s
	 *            the s
	 * @return true, if is match
	 */
	public static boolean isMatch(String s) {
		// This checks only the shape; "9999-99-99" matches.
		String pattern = "\\d{4}-\\d{2}-\\d{2}";

		return s.matches(pattern);
	}

	/**
	 * Checks if is valid date.
	 * 
	 * @param date
	 *            the date
	 * @return true, if is valid date
	 * @throws ParseException
	 *             the parse exception
	 */
	public static boolean isValidDate(String date) throws ParseException {

		Calendar currentDate = Calendar.getInstance();

		// Both dates are reduced to month and year, so "1224" means December 2024 at its first
		// day.
		SimpleDateFormat formatter = new SimpleDateFormat(SHORT_FORMAT,
				Locale.ENGLISH);

		String currentDate1 = formatter.format(currentDate.getTime());

		Date expiryDate = formatter.parse(date);
		Calendar c1 = Calendar.getInstance();
		c1.setTime(expiryDate);

		Date dateString = formatter.parse(currentDate1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(dateString);

		long milliseconds1 = c1.getTimeInMillis();
		long milliseconds2 = c2.getTimeInMillis();
		// diff is positive only when the current month is after the expiry month, so the current
		// month itself counts as valid.
		long diff = milliseconds2 - milliseconds1;
		long diffHours = diff / (60 * 60 * 1000);
		int h = (int) diffHours;

		return (h <= 0);
	}
	
	/**
	 * Returns null and prints the stack trace when the input does not parse, here and in the
	 * converters below.
	 */
	public static String convertDateFromT(String dateCheck) {

		Date dt = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				Helper.ISO_FORMAT, Locale.ENGLISH);
		String data = null;

		try {
			dt = sdf.parse(dateCheck);
			// The output pattern holds two spaces between the date and the time.
			sdf = new SimpleDateFormat("MM/dd/yyyy  h:mm a", Locale.ENGLISH);
			data = sdf.format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	
	public static String convertDateT(String dateCheck) {

		Date dt = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				Helper.ISO_FORMAT, Locale.ENGLISH);
		String data = null;

		try {
			dt = sdf.parse(dateCheck);
			sdf = new SimpleDateFormat(
					"MM/dd/yyyy", Locale.ENGLISH);
			data = sdf.format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	public static String convertTimeT(String dateCheck) {

		Date dt = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				Helper.ISO_FORMAT, Locale.ENGLISH);
		String data = null;

		try {
			dt = sdf.parse(dateCheck);
			sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			data = sdf.format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}  

		return data;
	}
	
	public static String convertDateMMMddyyyy(String dateCheck) {

		Date dt = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"dd/MM/yyyy", Locale.ENGLISH);
		String data = null;

		try {
			dt = sdf.parse(dateCheck);
			sdf = new SimpleDateFormat(
					"MMM dd,yyyy", Locale.ENGLISH);
			data = sdf.format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	public static String convertDateEMMDDYY(String dateCheck) {

		Date dt = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"MM/dd/yyyy", Locale.ENGLISH);
		String data = null;

		try {
			dt = sdf.parse(dateCheck);
			sdf = new SimpleDateFormat(
					"E MM/dd/yy", Locale.ENGLISH);
			data = sdf.format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return data;
	}
	
}
