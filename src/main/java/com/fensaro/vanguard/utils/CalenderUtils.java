/*
 * Date helpers and a calendar-event writer sit alongside the state for a paged seven-day date
 * strip. Most converters parse a yyyy-MM-dd string and reformat one part of it. insertEvent writes
 * to the system calendar provider after isEventInCal rules out a duplicate. getWeekDay fills the
 * shared static dateList, which updateDateOnSwipe reads at index page*7+slot while it moves
 * CalendarSubFragment.mViewPager. PreviousDatePosition and itemViewPrevious carry the selected
 * slot and row between calls, so updateSelectedDate must run before any swipe highlight uses
 * itemViewPrevious.
 */
package com.fensaro.vanguard.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.ui.fragment.CalendarListViewFragment;
import com.fensaro.vanguard.ui.fragment.CalendarSubFragment;
import com.fensaro.vanguard.ui.fragment.ClassesListViewFragment;
import com.fensaro.vanguard.ui.widget.HorizontialListView;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("DefaultLocale")
public class CalenderUtils {
	/**
	 * Cleared and refilled on every getdaysList call; callers get this same list, so a later call
	 * changes what an earlier caller holds.
	 */
	private static List<String> weekdays=new ArrayList<String>();
	/**
	 * Holds yyyy-MM-dd strings from getWeekDay; swipe code reads entry page*7+slot, so it must
	 * cover every pager page.
	 */
	private static List<String> dateList=new ArrayList<String>();
    /**
     * Selected slot within the current page, 0 to 6 under the swipe logic.
     */
    private static int PreviousDatePosition;
	/**
	 * Row last highlighted; higlightSelection reads it without a null check.
	 */
	private static View itemViewPrevious;

    /**
     * Throwing here stops instantiation even through reflection.
     */
    private CalenderUtils (){
        throw new IllegalAccessError("Utility class");
    }
    
    /**
     * Returns the shared field itself, not a copy.
     */
    public static List<String> getDateList() {
		return dateList;
	}

	public static void setDateList(List<String> dateList) {
		CalenderUtils.dateList = dateList;
	}
    
	//convert to day of month
	public static String  convertWeekDays(String Datetime){	 
		// A day of 5 gives "05"; if parsing throws, s stays null and null is returned.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
		String s = null;
		try {
			Date date=sdf.parse(Datetime);
			s=dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;	
	}
	
	//convert month
	public static String  convertMonth(String Datetime){	 
		// Returns the month as two digits, or null if parsing fails.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
		String s = null;
		try {
			Date date=sdf.parse(Datetime);
			s=dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;	
	}
	
	
	//convert year
	public static String  convertYear(String Datetime){	 
		// Returns the four-digit year, or null if parsing fails.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
		String s = null;
		try {
			Date date=sdf.parse(Datetime);
			s=dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;	
	}
	 
	
	/**
	 * Formats a specified integer in leading-zero format e.g
	 * 1 is formatted as "01"
	 * @param number to be formatted
	 * @return
	 */
	public static String checkDigit(int number) {
		// 7 gives "07", while 12 passes through as "12".
		return number <= 9 ? "0" + number : String.valueOf(number);
	}

	
		/**
		 * Returns the new event's id, or "" when the event already exists, the API level is below
		 * M, WRITE_CALENDAR is not granted, the provider returns no URI, or a time fails to parse.
		 */
		public static String insertEvent(Context context ,String SelectedDate,String Starttime,String EndTime,String Title,String description) {
			try {
				// The date and time are joined with a literal T, so SelectedDate must be
				// MM/dd/yyyy and the times 12-hour like "09:30 AM".
				SimpleDateFormat formatter = new SimpleDateFormat(
						"MM/dd/yyyy'T'hh:mm a",Locale.ENGLISH);
				Date starttiing = formatter.parse(SelectedDate+"T"+Starttime);
				Date Endtime = formatter.parse(SelectedDate+"T"+EndTime);

				// Start millis go in as a decimal string to match the dtstart column written
				// below.
				if (isEventInCal(context, Title,starttiing.getTime()+"")) {
					Toast.makeText(context,
							"The event already exists in calendar.",
							Toast.LENGTH_SHORT).show();
					return "";
				} else {

				ContentResolver cr = context.getContentResolver();
				ContentValues values = new ContentValues();
				// The device's default zone ID is recorded with the event.
				TimeZone timeZone = TimeZone.getDefault();

				// Set startDate
				values.put(CalendarContract.Events.DTSTART,starttiing.getTime());

				// Set Endtime
				values.put(CalendarContract.Events.DTEND, Endtime.getTime());
				values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
				values.put(CalendarContract.Events.TITLE,Title);
				values.put(CalendarContract.Events.DESCRIPTION,description);
				// Every event goes into the calendar whose id is 1.
				values.put(CalendarContract.Events.CALENDAR_ID,1);

				Uri uri = null;
				// If this check fails, uri stays null and the method returns "".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
							== PackageManager.PERMISSION_GRANTED){
						// Insert event
						uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
					}
				}
				Log.d("CSI", "uri is hrs "+uri);
				// No event was inserted
				if (uri == null) {
					return "";
				}
				// Retrieve ID for new event
				String eventId = uri.getPath();
				// The id is the last path segment, so a path ending in "/42" gives "42".
				String[] split=eventId.split("/");
				eventId=split[split.length-1];

				return eventId;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return "";
		}
		
		/**
		 * Returns true when at least one event has both this title and this start millis.
		 */
		public static boolean isEventInCal(Context context,String CalTitle ,String Stime){

			ContentResolver cr = context.getContentResolver();
			Uri uri = Uri.parse("content://com.android.calendar/events");
			Cursor cursor = cr.query(uri,
					new String[] { "title", "dtstart"}, " title=? AND dtstart=? ",
					new String[] { CalTitle, Stime }, null);
			if (cursor.moveToFirst()) {
				return true;	
			}
			else{
				return  false;
			}
		}

	 @SuppressLint("DefaultLocale")
	 public static String convertintoweekdays(Calendar calendar) {
		 // Date.toString starts with the abbreviated weekday and a space, so this yields labels
		 // like "MON".
		 String s = calendar.getTime().toString();
		 int i = s.indexOf(" ");
		 String substring = s.substring(0, i).toUpperCase(Locale.getDefault());
		 return substring;
	 }
	 
	 public static int getHours(String time){
		 int hours = 0;
		 try {
			 // Parses 12-hour input and reformats as 24-hour, so "02:30 PM" gives 14; a parse
			 // failure returns 0.
			 SimpleDateFormat simpleTime = new SimpleDateFormat("hh:mm a",Locale.ENGLISH);
			 SimpleDateFormat getHours = new SimpleDateFormat("HH",Locale.ENGLISH);
			 Date date = simpleTime.parse(time);
			 Log.d("CSI", "hours is "+Integer.parseInt(getHours.format(date)));
			 hours = Integer.parseInt(getHours.format(date));
		 } catch (ParseException e) {
			 e.printStackTrace();
		 }
		 return hours;
	 }
	 
	 public static String getMinutes(String time){
		 try {
			 // Returns two-digit minutes; on a parse failure the input string comes back
			 // unchanged.
			 SimpleDateFormat simpleTime = new SimpleDateFormat("HH:mm a",Locale.ENGLISH);
			 SimpleDateFormat getMins = new SimpleDateFormat("mm",Locale.ENGLISH);
			 Date date = simpleTime.parse(time);
			 Log.d("CSI", "mins is "+Integer.parseInt(getMins.format(date)));
			 time = getMins.format(date);
		 } catch (ParseException e) {
			 e.printStackTrace();
		 }
		 return time;
	 }
		
		//convert  month and year for for calnder title
		public static String  convertWeekDaysMouth(String Datetime){	 
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			// Gives the short month name and year used as the pager title by UpdateDatePosition.
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
			String s = null;
			try {
				Date date=sdf.parse(Datetime);
				s=dateFormat.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return s;	
		}


	 
	 /**
	  * Adds 7*weekcount weekday labels and moves the caller's Calendar forward one day per label,
	  * so it ends that many days later.
	  */
	 public  static List<String> getdaysList(Calendar calendar,int weekcount ) {
		 weekdays.clear();
			for (int i = 0; i < 7*weekcount; i++) {
				String convertintoweekdays = convertintoweekdays(calendar);
				weekdays.add(convertintoweekdays);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				calendar.getTime().toString();
			}
			
			return weekdays;
		}

	 public  static void updateSelectedDate(View itemView, int position, Activity activity){

		 TextView txtRowItem=((TextView)itemView.findViewById(R.id.item));

		 // Skipped on the first selection because higlightSelection would dereference a null
		 // itemViewPrevious.
		 if( itemViewPrevious != null){

			 higlightSelection(itemView, activity);

		 }


		 itemViewPrevious=itemView;

		 // Runs after any higlightSelection call, so the new row ends with accent text and the
		 // underline, not black text.
		 txtRowItem.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		 txtRowItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.highlightline);
		 PreviousDatePosition=position;
	 }

	 
	 
	 /**
	  * weeks=2 gives 14 dates from today; weeks=10 starts seven days back and gives 80 dates.
	  */
	 public static List<String> getWeekDay(int weeks){
		 dateList.clear();
			Calendar cal=Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
			if(weeks>8){
				int days=-7;
				cal.add(Calendar.DATE, days);
				for (int i = 0; i < 8*weeks; i++) {
					   String date = sdf.format(cal.getTime());
					   dateList.add(date);
					   cal.add(Calendar.DAY_OF_MONTH, 1);
					}

			}else{
				int days=0;
				// Adding zero days leaves the calendar at today.
				cal.add(Calendar.DATE, days);
				for (int i = 0; i < 7*weeks; i++) {
					   String date = sdf.format(cal.getTime());
					   dateList.add(date);
					   cal.add(Calendar.DAY_OF_MONTH, 1);
					}  
				

			}
			return dateList;
	 }


	 //Update date when swiping to left and right and clicking on arrows
	public static void updateDateOnSwipe(boolean swipe, ClassesListViewFragment.OnSwipeDateListener onSwipeItemSelected, Activity activity) {
		if(swipe){
			// The last page index is size/7-1, so 14 dates make page 1 last; at slot 6 there,
			// forward does nothing.
			if(CalendarSubFragment.mViewPager.getCurrentItem()==(dateList.size()/7)-1 && PreviousDatePosition+1>6){
				Log.i("Do Nothing", "last Page");
			}else{
				if(CalendarSubFragment.mViewPager.getCurrentItem()!=(dateList.size()/7)-1 && PreviousDatePosition+1>6){
					PreviousDatePosition=0;
					CalendarSubFragment.mViewPager.setCurrentItem(CalendarSubFragment.mViewPager.getCurrentItem()+1, true);
					// The pager moves first so the date index uses the new page with
					// PreviousDatePosition reset to 0, which points to the next page's first slot;
					// the list offset is page*7+position.
					UpdateDatePosition(dateList.get(CalendarSubFragment.mViewPager.getCurrentItem()*7+PreviousDatePosition), onSwipeItemSelected, activity);
				}else{
					// Inside a page the slot just advances; page 1 slot 3 maps to index 10.
					PreviousDatePosition++;
					UpdateDatePosition(dateList.get(CalendarSubFragment.mViewPager.getCurrentItem()*7+PreviousDatePosition), onSwipeItemSelected, activity);
				}
			}
		}else{
			// Backward from slot 0 goes to slot 6 of the previous page; on page 0 the slot stays 0
			// and the listener is not called.
			if(CalendarSubFragment.mViewPager.getCurrentItem()!=0 && PreviousDatePosition-1<0){
				PreviousDatePosition=6;
				CalendarSubFragment.mViewPager.setCurrentItem(CalendarSubFragment.mViewPager.getCurrentItem()-1, true);
				UpdateDatePosition(dateList.get(CalendarSubFragment.mViewPager.getCurrentItem()*7+PreviousDatePosition), onSwipeItemSelected, activity);
			}else{
				if(CalendarSubFragment.mViewPager.getCurrentItem()==0 && PreviousDatePosition-1<0){
					PreviousDatePosition=0;
				}else{
					PreviousDatePosition--;
					UpdateDatePosition(dateList.get(CalendarSubFragment.mViewPager.getCurrentItem()*7+PreviousDatePosition), onSwipeItemSelected, activity);
				}
			}
		}
	}

	/**
	 * Finds the current page's fragment and list, highlights the child at the slot, and reports
	 * title, date and slot; any exception, such as a failed cast or null view, is printed and the
	 * listener is skipped.
	 */
	private static void UpdateDatePosition(String calenderDate, ClassesListViewFragment.OnSwipeDateListener onSwipeItemSelected, Activity activity) {
		try {
			
			String dateOnPager=convertWeekDaysMouth(calenderDate);
			View view=((CalendarListViewFragment) CalendarSubFragment.mPageReference.get(CalendarSubFragment.mViewPager.getCurrentItem())).
					getView().
					findViewById(R.id.listview);
			HorizontialListView lv=(HorizontialListView)view;
			// Assumes child order in the list matches the slot number.
			View item = lv.getChildAt(PreviousDatePosition);
		higlightSelection(item,activity);
		itemViewPrevious=item;

			onSwipeItemSelected.onSwipeItemSelected(dateOnPager, calenderDate,PreviousDatePosition);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}

	/**
	 * The previous row returns to accent text with no underline; the new row turns black with the
	 * highlightline underline.
	 */
	private static void higlightSelection(View item,Activity activity){
		TextView txtRowItemNew=((TextView)item.findViewById(R.id.item));
		TextView txtRowItemPrevious=((TextView)itemViewPrevious.findViewById(R.id.item));

		txtRowItemPrevious.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		txtRowItemPrevious.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		txtRowItemNew.setTextColor(Color.BLACK);
		txtRowItemNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.highlightline );

	}

	/**
	 * Hour 0 with minute 5 gives "12:05 AM", and hour 13 with minute 30 gives "1:30 PM"; hours
	 * carry no leading zero.
	 */
	public static String getTime(Integer hour, Integer minute) {
		String time="";
		String format="";
		Calendar localCalendar=Calendar.getInstance();
		localCalendar.set(Calendar.HOUR_OF_DAY, hour);
		localCalendar.set(Calendar.MINUTE, minute);

		// AM_PM follows from the HOUR_OF_DAY set above.
		if(localCalendar.get(Calendar.AM_PM)==Calendar.AM)
			format="AM";
		else if(localCalendar.get(Calendar.AM_PM)==Calendar.PM)
			format="PM";

		
		// HOUR is 0 at midnight and noon, so it is shown as 12.
		int hour1 = localCalendar.get(Calendar.HOUR);
		if(hour1==0){
			time="12";
		}else{
			time=""+localCalendar.get(Calendar.HOUR);
		}
		
		time=time+":"+CalenderUtils.checkDigit(localCalendar.get(Calendar.MINUTE))+" "+format;
		return time;
	}

}
