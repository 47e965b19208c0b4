/*
 * Shows a list of attendance records, one row per record, with each row's text set to the record's
 * check-in time. getCount and getItem read the list handed to the constructor, which is the same
 * list given to ArrayAdapter. getView reuses a row's ViewHolder when the ListView passes back a
 * recycled view. On every bind it reformats the check-in text from the server's date-time pattern
 * to a short month/day/year and 12-hour display pattern.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceAdapter extends ArrayAdapter<AttendanceInfo> {

    private final Context context;
    private List<AttendanceInfo> objects = new ArrayList<>();

    public AttendanceAdapter(Context context, int resource, ArrayList<AttendanceInfo> objects) {
        super(context, resource, objects);
        this.context = context;
        // Kept so getCount and getItem read the records directly; it is the same list reference
        // ArrayAdapter holds.
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public AttendanceInfo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View rowView = convertView;
        if (rowView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.row_item_search_class, parent, false);
            viewHolder.tvName = (TextView) rowView.findViewById(R.id.tv_name);
            viewHolder.ivCheckIcon = (ImageView) rowView.findViewById(R.id.iv_check_icon);

            rowView.setTag(viewHolder);
        } else {
            // A recycled row always carries the ViewHolder set at inflation, so the view lookups
            // above run once per row view.
            viewHolder = (ViewHolder) convertView.getTag();

        }

        String attendenceDateTime = getItem(position).getCheckInDate();
        Log.d("CSI", "Time is " + attendenceDateTime);

        SimpleDateFormat serverFormat, displayFormat;
        serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        // Both formats use Locale.ENGLISH, so the AM/PM marker is in English on any device; a time
        // part of 14:05:00 is shown as 02:05 PM after the MM/dd/yy date.
        displayFormat = new SimpleDateFormat("MM/dd/yy hh:mm a", Locale.ENGLISH);
        Date date = null;
        try {
            // A parse failure leaves date null, and the raw check-in text is then shown as is.
            date = serverFormat.parse(attendenceDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String output = date != null ? displayFormat.format(date) : attendenceDateTime;

        viewHolder.tvName.setText(output);
        // The check icon is hidden on every bind, so no row ever shows it.
        viewHolder.ivCheckIcon.setVisibility(View.GONE);


        return rowView;
    }

    private static class ViewHolder {
        private TextView tvName;
        private ImageView ivCheckIcon;

    }

}
