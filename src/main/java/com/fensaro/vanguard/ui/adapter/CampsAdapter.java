/*
 * Lists camp sessions grouped under date headers in one flat list, where header rows and session
 * rows share mData and sectionHeader records which indices are headers. Callers build the list by
 * calling addSectionHeaderItem and addItem in display order, and each call notifies the list view.
 * clearAll empties both collections together, so header indices never point at stale rows. getView
 * picks the row type from sectionHeader and inflates a new view for every row. It fills a session
 * row with its formatted start time and names, or a header with its date on the accent background.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.Camps;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

public class CampsAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private final ArrayList<Camps> mData = new ArrayList<>();
    /**
     * Holds indices into mData; a TreeSet keeps them unique and answers contains without scanning
     * the list.
     */
    private final TreeSet<Integer> sectionHeader = new TreeSet<>();
    private final LayoutInflater mInflater;
    private final Context context;

    public CampsAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public void addItem(final Camps item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mData.clear();
        sectionHeader.clear();
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final Camps item) {
        mData.add(item);
        // The header's index is the last slot right after the add; for example, the fourth item
        // added gets index 3.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching TYPE_ITEM (0) and TYPE_SEPARATOR (1); getItemViewType must return a
        // value from 0 to 1 to stay within this count.
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Camps getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        ViewHolder viewHolder = new ViewHolder();
        switch (type) {
            case TYPE_ITEM:
                // Because a root is passed, inflate attaches the layout to that new RelativeLayout
                // and returns the RelativeLayout itself, and findViewById below searches its
                // children. convertView is ignored, so no row is recycled.
                convertView = mInflater.inflate(R.layout.row_item_class, new RelativeLayout(context));
                TextView txtTime = (TextView) convertView
                        .findViewById(R.id.tv_time);
                TextView txtClassName = (TextView) convertView
                        .findViewById(R.id.tv_class);
                TextView txtClassType = (TextView) convertView
                        .findViewById(R.id.tv_classtype);
                TextView tvTrinerName = (TextView) convertView.findViewById(R.id.tv_trainername);


                String startTime = mData.get(position).getStartTime();

                SimpleDateFormat serverFormat, displayFormat;
                serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                // Only the time is shown; a time part of 14:05:00 appears as 02:05 PM, and the
                // date part is dropped.
                displayFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                Date date = null;
                try {
                    // An unparseable start time leaves date null, and the raw start time is then
                    // shown as is.
                    date = serverFormat.parse(startTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("CSI", "Time is " + startTime);


                String output = date != null ? displayFormat.format(date) : startTime;
                txtTime.setText(output);
                // The site name goes in the class field, the session name in the class type field
                // and the camper name in the trainer field.
                txtClassName.setText(mData.get(position).getSiteName());
                txtClassType.setText(mData.get(position).getCampSessionName());
                tvTrinerName.setText(mData.get(position).getCamperName());


                break;
            case TYPE_SEPARATOR:
                convertView = mInflater.inflate(R.layout.text_seperatot_layout, new RelativeLayout(context));
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textSeparator);
                viewHolder.textView.setText(mData.get(position).getSectionHeaderDate());
                // The header background takes the white-label accent color, parsed from its string
                // form on each bind.
                viewHolder.textView.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));


                break;
        }
        return convertView;
    }


    /**
     * Only the separator branch uses this holder, and only within a single getView call.
     */
    public static class ViewHolder {
        public TextView textView;
    }

}
