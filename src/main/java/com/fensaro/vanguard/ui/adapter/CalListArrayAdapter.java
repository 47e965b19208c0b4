/*
 * Shows one week of a paged calendar strip. Each instance is bound to one ViewPager page and shows
 * seven day cells taken from a flat list of day strings, where page p, cell i reads entry p * 7 +
 * i. getView labels each cell. When the cell's page is the one the pager shows, getView also
 * checks two search positions held in static fields of ClassesActivity and BookingListingActivity.
 * A match reports the day to the listener and highlights the cell through CalenderUtils. getView
 * clears those static fields and the isSearch flags as it uses them, so a pending selection is
 * used up by the first drawing that matches it.
 */
package com.fensaro.vanguard.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.ui.BookingListingActivity;
import com.fensaro.vanguard.ui.ClassesActivity;
import com.fensaro.vanguard.ui.fragment.CalendarListViewFragment;
import com.fensaro.vanguard.ui.fragment.CalendarSubFragment;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.ArrayList;
import java.util.List;

public class CalListArrayAdapter extends ArrayAdapter<String> {

    /**
     * A flat list across all weeks; it must hold at least (page + 1) * 7 entries for the page this
     * adapter draws.
     */
    public List<String> days = new ArrayList<>();
    CalendarListViewFragment.OnCalendarItemSelectedListener calendarlistener;
    int mCurrentPage;
    private final Activity activity;
    private final Context context;
    private final float itemWidth;

    public CalListArrayAdapter(Context context, int currentPage, List<String> days, CalendarListViewFragment.OnCalendarItemSelectedListener listener,
                               float width) {
        super(context, currentPage);
        calendarlistener = listener;
        this.context = context;
        this.mCurrentPage = currentPage;
        this.days = days;
        this.itemWidth = width;
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Maps a cell to its index in days for this adapter's page; for example, page 2, cell 3 gives
     * 2 * 7 + 3 = 17.
     */
    public int getItemPosition(int position) {
        return (mCurrentPage * this.getCount()) + position;
    }

    @Override
    public String getItem(int position) {
        // Uses the pager's current page rather than mCurrentPage, so on an adapter for another
        // page it returns a day from the visible week.
        return days.get((CalendarSubFragment.mViewPager.getCurrentItem() * this.getCount()) + position);
    }

    // one page shows a week
    @Override
    public int getCount() {
        // Fixed at seven, which also fixes the stride used in every days index below.
        return 7;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListRecordHolder listViewHolder = new ListRecordHolder();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);


        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calendar_item, parent, false);
            // Set up the text view
            params.width = (int) (this.itemWidth / 7);
            listViewHolder.tvdate = (TextView) convertView.findViewById(R.id.item);
            listViewHolder.tvdate.setLayoutParams(params);
            // Once you are done with the setting up of this row, assign the view holder instance to the row view which will be reused in future.
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListRecordHolder) convertView.getTag();
        }

        listViewHolder.tvdate.setText(CalenderUtils.convertWeekDays(days.get((mCurrentPage * this.getCount()) + position)));
        // Set on every bind, so a recycled cell always gets the accent text color.
        listViewHolder.tvdate.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

        if (mCurrentPage == CalendarSubFragment.mViewPager.getCurrentItem() && position == ClassesActivity.searchPosition) {
            // Reset to 0 before notifying, so this pending selection is taken once.
            ClassesActivity.searchPosition = 0;
            // Inside this branch the pager's current item equals mCurrentPage, so both index
            // expressions pick the same entry; the day goes out as the raw string while the month
            // passes through convertWeekDaysMouth.
            final String day = days.get((CalendarSubFragment.mViewPager.getCurrentItem() * 7) + position);
            final String month = CalenderUtils.convertWeekDaysMouth(days.get((mCurrentPage * 7) + position));
            if (calendarlistener != null) {
                calendarlistener.onCalendarItemSelected(month, day, position, CalendarSubFragment.isSearch);
                // The listener receives the isSearch value before it is cleared, so only the first
                // selection after a search sees true.
                CalendarSubFragment.isSearch = false;
            }

            CalenderUtils.updateSelectedDate(convertView, position, activity);

        }


        // This selection fires only on the visible page when the flag is set, and the flag is
        // cleared right after, so only the first matching row drawn takes it.
        if (mCurrentPage == CalendarSubFragment.mViewPager.getCurrentItem()
                && position == BookingListingActivity.searchPosition && BookingListingActivity.isSearch) {
            final String day1 = days.get((CalendarSubFragment.mViewPager.getCurrentItem() * 7) + position);
            final String month2 = CalenderUtils.convertWeekDaysMouth(days.get((mCurrentPage * 7) + position));
            if (calendarlistener != null) {
                calendarlistener.onCalendarItemSelected(month2, day1, position, CalendarSubFragment.isSearch);
                CalendarSubFragment.isSearch = false;
            }
            BookingListingActivity.isSearch = false;

            CalenderUtils.updateSelectedDate(convertView, position, activity);

        }

        return convertView;
    }

    /**
     * Returns the view it was given unchanged, with no binding.
     */
    public View getSelectedView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    class ListRecordHolder {
        TextView tvdate;
    }


}
