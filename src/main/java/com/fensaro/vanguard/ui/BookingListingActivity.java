/*
 * Shows the bookings screen: a calendar fragment paged by week on top, a schedule list fragment
 * below, and header text and colours taken from the shared search model and the white-label
 * settings. onCreate builds both fragments, and onPostCreate then pages the calendar to the
 * searched date. The calendar calls setCurrentDate, which loads the list for the searched date
 * once and afterwards for whichever date is picked. A time-tick receiver and the date stored in
 * onStop rebuild the screen when the day changes, either at midnight while the screen is visible
 * or between stop and restart. If guest booking of group exercise is disabled in the site
 * settings, guests get a dialog and an empty list.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.data.SearchScheduleModelItems;
import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.fragment.CalendarSubFragment;
import com.fensaro.vanguard.ui.fragment.CustomCalendarFragment;
import com.fensaro.vanguard.ui.fragment.OnSwipeTouchListener;
import com.fensaro.vanguard.ui.fragment.SchedulesListViewFragment;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookingListingActivity extends Activity implements CustomDialog.OnDialogActionListener,CustomCalendarFragment.IActivityCallback,ClassesView,SchedulesListViewFragment.viewPagerListener {

    private CustomCalendarFragment fragmentcalendar;
    private SchedulesListViewFragment listfragment;
    private boolean loggedInStatus;
    /**
     * Filled from CalenderUtils.getWeekDay(8). moveToDate divides a position in this list by 7 to
     * find a calendar page, and actionOnCancel uses the last entry as the latest date that can be
     * searched.
     */
    private List<String> dateList;
    private CustomDialog bookingsDailog;
    private BroadcastReceiver tickReceiver;
    /**
     * Static and set true in onCreate. setCurrentDate loads searchDate once while it is true, then
     * clears it, so later picks use the tapped date.
     */
    public static boolean isSearch;
    private String searchDate;
    /**
     * Offset of the searched date within its week page, set by moveToDate.
     */
    public static int searchPosition;
    /**
     * Set when onNewIntent receives extras. It makes back and up open BookingSearchActivity before
     * this screen closes.
     */
    private boolean fromNonLoggedIn;
    /**
     * Static so it outlives this instance. It holds the yyyy-MM-dd date recorded in onStop, which
     * onRestart compares with today.
     */
    private static String strDateWhenLeaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_bookings);
        CSIPreferences csiPreferences=new CSIPreferences(this);
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.drawer_layout);
        // Loads the white-label background image into the root layout.
        SetBackgroundImageTask setBackgroundImageTask= new SetBackgroundImageTask(relativeLayout);
        setBackgroundImageTask.execute();
        getActionBar().setTitle(Html.fromHtml("<font color='"+ DynamicWhiteLabelColor.getPrimaryTextColor()+"'>BOOKINGS</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        dateList=CalenderUtils.getWeekDay(8);
        bookingsDailog=new CustomDialog(this);
        replaceFragment();
        loggedInStatus=csiPreferences.getBoolean("isMemberLogged");
        loadServiceNameAndMins();
        // Makes the first calendar callback and moveToDate use the date from the search model
        // instead of a tapped date.
        isSearch=true;
        setWhiteLabelColor();
        // Registered here and unregistered in every onStop, so each start cycle pairs one
        // registration with one unregistration.
        createBroadCastRec();

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop unregistered the previous receiver, so a new one is needed.
        createBroadCastRec();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        String strCurrentDate = sdf.format(Calendar.getInstance().getTime());
        // Rebuilds the screen only if the date has changed since onStop. For example, stopping
        // late one evening and restarting the next morning gives different strings.
        if(!strCurrentDate.equals(strDateWhenLeaving)) {
            redrawUI();
        }

    }

    /**
     * Rebuilds both fragments, the header text and the colours. isSearch is not reset, so the
     * rebuilt calendar reports whatever date it selects.
     */
    private void redrawUI(){
        replaceFragment();
        loadServiceNameAndMins();
        setWhiteLabelColor();
    }

    private void createBroadCastRec() {
        // Redraw the screen when the day changes at midnight
        tickReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    // ACTION_TIME_TICK arrives once a minute, and only the tick at 00:00 triggers
                    // a redraw.
                    if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0 && Calendar.getInstance().get(Calendar.MINUTE) == 0){
                        redrawUI();
                    }
                }
            }
        };
        registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void setWhiteLabelColor() {
        findViewById(R.id.rl).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        findViewById(R.id.rl_calendar_container).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        TextView tvService=(TextView)findViewById(R.id.tv_service);
        TextView tvMins=(TextView)findViewById(R.id.tv_mins);
        tvService.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tvMins.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
    }

    @Override
    public void actionOnOK(int requestCode) {
    }

    /**
     * Opens ClassesSearchActivity. The last date in dateList is split into day, month and year as
     * the upper limit. The month has 1 subtracted to match Calendar's zero-based months, so "3"
     * becomes 2. Integer.parseInt throws NumberFormatException if a converted part is not numeric.
     */
    @Override
    public void actionOnCancel(int requestCode) {
        Bundle bundle=new Bundle();
        bundle.putInt("maxDate", Integer.parseInt(CalenderUtils.convertWeekDays(dateList.get(dateList.size()-1))));
        bundle.putInt("maxMonth", Integer.parseInt(CalenderUtils.convertMonth(dateList.get(dateList.size()-1)))-1);
        bundle.putInt("maxYear", Integer.parseInt(CalenderUtils.convertYear(dateList.get(dateList.size()-1))));
        Intent intent=new Intent(this,ClassesSearchActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onBackPressed() {
        // Opens the search screen first. super then closes this activity.
        if(fromNonLoggedIn){
            startActivity(new Intent(BookingListingActivity.this,BookingSearchActivity.class));
            fromNonLoggedIn=false;

        }
        super.onBackPressed();

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        CSIPreferences csiPreferences=new CSIPreferences(this);
        Bundle bundle=intent.getExtras();
        // Any extras mark the entry as coming from a non-logged-in flow and store isLoggedIn as
        // false. A non-null startBooking also opens the detail screen through the list fragment.
        if(bundle!=null){
            fromNonLoggedIn=true;

            String startBooking=bundle.getString("startBooking");
            csiPreferences.addOrUpdateBoolean("isLoggedIn", false);
            if(startBooking!=null){
                listfragment.goToDetailActivity();
            }
        }
    }

    @Override
    public void onOlsSettingsSuccess(MemberInfo memberInfo) {
        // Acts only for guests. Every settings pair whose AllowGuestScheduleGroupExercise entry is
        // false shows the dialog and clears the list, so several such pairs show the dialog
        // several times.
        if(memberInfo!=null && !memberInfo.getOlSSettingspair().isEmpty()){
            for(OlsSettingsValuePair olsSettingsValuePair:memberInfo.getOlSSettingspair()){
                Map<String,Boolean> settings=olsSettingsValuePair.getOlsKeyValue();
                for (Map.Entry<String, Boolean> entry : settings.entrySet()) {
                    if(!loggedInStatus){
                        if(entry.getKey().equals("AllowGuestScheduleGroupExercise") && !entry.getValue()) {
                            bookingsDailog.showDialog(0, R.string.msg_for_different_sites, android.R.string.ok, 0);
                            listfragment.clearListFragment(true);
                        }
                    }
                }
            }

        }

    }

    @Override
    public void onResponseFailed() {

    }

    @Override
    public void showErrorMessage(String Message) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration made in onCreate or onRestart.
        if(tickReceiver!=null)
        {
            unregisterReceiver(tickReceiver);
        }

        // The date recorded here lets onRestart tell whether midnight passed while the screen was
        // stopped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        strDateWhenLeaving = sdf.format(Calendar.getInstance().getTime());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Saved state is not restored. The app restarts and this activity closes.
        Util.restartApp(BookingListingActivity.this);
        BookingListingActivity.this.finish();
    }

    @Override
    public void onClassesSuccess(List<ClassScheduleInfo> classScheduleInfo) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has committed the fragments, so the calendar pager can be moved to
        // the searched week.
        moveToDate();
    }

    /**
     * Counts entries up to the first one containing the search date. The page index is that count
     * divided by 7, and the offset within the week is the remainder. For example, a match at index
     * 10 gives page 1 and searchPosition 3. With no match, the count equals dateList.size().
     */
    public void moveToDate(){
        if(isSearch){
            int tempPosition=0;
            searchDate=SearchScheduleModelItems.getInstance().getDate();
            for(String _date:dateList){
                if(_date.contains(searchDate))
                    break;
                tempPosition++;
            }
            // Each calendar page shows one week
            CalendarSubFragment.isSearch=true;
            CalendarSubFragment.mViewPager.setCurrentItem(tempPosition/7, true);

            searchPosition=tempPosition%7;
        }
    }

    private void loadServiceNameAndMins(){
        // The duration line is written only when a service is set. For example, 45 total minutes
        // shows "45 Minutes".
        if(SearchScheduleModelItems.getInstance().getService()!=null){
            if(SearchScheduleModelItems.getInstance().getService().getServiceName()!=null && SearchScheduleModelItems.getInstance().getService().getServiceName().length()>0) {
                ((TextView) findViewById(R.id.tv_service)).setText(SearchScheduleModelItems.getInstance().getService().getServiceName());
            }
            if(SearchScheduleModelItems.getInstance().getDuration()!=null)
                ((TextView) findViewById(R.id.tv_mins)).setText(SearchScheduleModelItems.getInstance().getDuration().getTotalMins()+" Minutes");
        }
    }
    /**
     * Empties the adapter before reloading, so rows from the previous date do not remain. The
     * second argument is always "0".
     */
    @Override
    public void setCurrentDate(String date) {
        if(listfragment!=null){
            if(listfragment.classListAdapter!=null && !listfragment.classListAdapter.isEmpty()){
                listfragment.classListAdapter.clear();
            }
            if(isSearch){
                listfragment.updateListFragment(searchDate, "0");
                isSearch=false;
            }else
                listfragment.updateListFragment(date, "0");
        }
    }

    public Fragment getClassesFragment(){
        return CustomCalendarFragment.newInstance(8);
    }

    public Fragment getClassesListFragment(){
        return SchedulesListViewFragment.newInstance(this);
    }

    /**
     * commitAllowingStateLoss lets redrawUI run from onRestart or the midnight tick even after
     * state was saved. Each call replaces the previous fragments in the same containers.
     */
    private void replaceFragment() {
        fragmentcalendar=(CustomCalendarFragment) getClassesFragment();
        getFragmentManager().beginTransaction().replace(R.id.rl_calendar_container, fragmentcalendar).commitAllowingStateLoss();
        ((FrameLayout)findViewById(R.id.rl_calendar_container)).setVisibility(View.VISIBLE);
        // Set right after commit. The commit is asynchronous, so the reference is in place before
        // the fragment attaches.
        fragmentcalendar.activity=this;
        listfragment=(SchedulesListViewFragment) getClassesListFragment();
        getFragmentManager().beginTransaction().replace(R.id.fl_class_listcontainer, listfragment, "list").commitAllowingStateLoss();
        ((OnSwipeTouchListener)findViewById(R.id.fl_class_listcontainer)).setVisibility(View.VISIBLE);

    }

    @Override
    public void onViewpageInstantiated() {
    }
    @Override
    protected void onDestroy() {
        ((RelativeLayout)findViewById(R.id.drawer_layout)).setBackgroundResource(0);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back, but finishes the activity directly.
        if(item.getItemId()==android.R.id.home){
            if(fromNonLoggedIn){
                startActivity(new Intent(BookingListingActivity.this,BookingSearchActivity.class));
                fromNonLoggedIn=false;
            }
            BookingListingActivity.this.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDeviceBackPressed() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume as the static pager listener of SchedulesListViewFragment, so
        // the listener points at this instance.
        SchedulesListViewFragment.viewPageChange=this;
    }
}
