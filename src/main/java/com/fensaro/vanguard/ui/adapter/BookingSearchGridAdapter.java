/*
 * Builds a fixed grid of five booking-search cells, each labeled from TEXT_IDS and backed by the
 * icon at the same index in IMAGE_IDS. The constructor resolves the icons once. getView then
 * inflates a cell, colors it with the white-label accent colors, and sets its label and icon by
 * position. The rowView field is shared state: getView assigns it before calling either coloring
 * helper, and both helpers read it, so they only work from inside getView. setSiteSize must be
 * called before the first cell is inflated for it to change that cell's colors.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

public class BookingSearchGridAdapter extends BaseAdapter {

    /**
     * Order and length must match IMAGE_IDS, since getView indexes both arrays by position and
     * getCount returns this length.
     */
    private static final String[] TEXT_IDS = {
            "LOCATION",
            "INSTRUCTOR",
            "DATE",
            "START TIME",
            "RESOURCES"
    };

    private int[] IMAGE_IDS;

    private final Context mContext;
    private View rowView;
    private int siteSize;

    public BookingSearchGridAdapter(Context context) {
        this.mContext = context;

        // Prefer a white-label icon when one exists, otherwise the bundled drawable
        IMAGE_IDS = new int[]{
                IconHelpers.getImageIdentifier(context, "location") != 0 ? IconHelpers.getImageIdentifier(context, "location") : R.drawable.location,
                IconHelpers.getImageIdentifier(context, "instructor") != 0 ? IconHelpers.getImageIdentifier(context, "instructor") : R.drawable.instructor,
                IconHelpers.getImageIdentifier(context, "date") != 0 ? IconHelpers.getImageIdentifier(context, "date") : R.drawable.date,
                IconHelpers.getImageIdentifier(context, "time") != 0 ? IconHelpers.getImageIdentifier(context, "time") : R.drawable.time,
                IconHelpers.getImageIdentifier(context, "resources_card") != 0 ? IconHelpers.getImageIdentifier(context, "resources_card") : R.drawable.resources_card,
        };
    }

    @Override
    public int getCount() {
        return TEXT_IDS.length;
    }

    @Override
    public Object getItem(int position) {
        // Cells carry no data object; a caller tells cells apart by position alone, 0 for LOCATION
        // up to 4 for RESOURCES.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // create a row for each search option referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        rowView = convertView;

        ListRecordHolder listViewHolder = new ListRecordHolder();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Colors are applied only here, when a cell is first inflated; a recycled cell keeps the
        // colors it was given then.
        if (rowView == null) {

            rowView = inflater.inflate(R.layout.row_item_search_grid, parent, false);

            listViewHolder.btnsearchitem = (TextView) rowView.findViewById(R.id.btn_searchitem);

            // With a site size of exactly 1, the LOCATION cell at position 0 gets the hint color
            // background instead of the accent background, and its text still uses the accent text
            // color.
            if (position == 0 && siteSize == 1) {
                setWhiteBackground();
            } else {
                setwhiteLabelColor();
            }

            rowView.setTag(listViewHolder);

        } else {
            listViewHolder = (ListRecordHolder) rowView.getTag();
        }


        listViewHolder.btnsearchitem.setText(TEXT_IDS[position]);
        // The icon is set as the label's background on every bind, so unlike the colors it always
        // matches the current position.
        listViewHolder.btnsearchitem.setBackgroundResource(IMAGE_IDS[position]);


        return rowView;
    }

    private static class ListRecordHolder {
        TextView btnsearchitem;
    }


    /**
     * Reads rowView, so it must run after getView has assigned that field for the current cell.
     */
    private void setWhiteBackground() {
        LinearLayout llMainRow = (LinearLayout) rowView.findViewById(R.id.ll_mainrowlayout);
        llMainRow.setBackgroundColor(mContext.getResources().getColor(R.color.color_hint));
        TextView btnsearchitem = (TextView) rowView.findViewById(R.id.btn_searchitem);
        btnsearchitem.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
    }

    private void setwhiteLabelColor() {
        LinearLayout llMainRow = (LinearLayout) rowView.findViewById(R.id.ll_mainrowlayout);
        llMainRow.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
        TextView btnsearchitem = (TextView) rowView.findViewById(R.id.btn_searchitem);
        btnsearchitem.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
    }

    public void setSiteSize(int siteSize) {
        // Defaults to 0, so the hint background appears only after a caller sets exactly 1.
        this.siteSize = siteSize;
    }


}
