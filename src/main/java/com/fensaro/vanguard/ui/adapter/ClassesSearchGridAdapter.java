/*
 * Builds a fixed grid of six class-search cells, pairing each label in TEXT_IDS with the icon at
 * the same index in IMAGE_IDS. Icons are resolved once in the constructor. Each icon prefers a
 * white-label resource and falls back to a bundled drawable. getView stores the cell in the shared
 * rowView field before calling setWhiteBackground or setwhiteLabelColor, which both read that
 * field, and then sets the label and icon by position. A site size of 1, set through setSiteSize
 * before cells are inflated, switches the first cell to the hint color background.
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

public class ClassesSearchGridAdapter extends BaseAdapter {

    /**
     * getCount returns this array's length and getView reads IMAGE_IDS at the same position, so
     * both arrays must keep the same six entries in the same order.
     */
    private static final String[] TEXT_IDS = {
            "LOCATION",
            "CATEGORY",
            "CLASSES",
            "INSTRUCTOR",
            "DATE",
            "START TIME"
    };

    private int[] IMAGE_IDS;

    private final Context mContext;
    private View rowView;
    private int siteSize;

    public ClassesSearchGridAdapter(Context context) {
        this.mContext = context;

        // Prefer a white-label icon when one exists, otherwise the bundled drawable
        IMAGE_IDS = new int[]{
                IconHelpers.getImageIdentifier(context, "location") != 0 ? IconHelpers.getImageIdentifier(context, "location") : R.drawable.location,
                IconHelpers.getImageIdentifier(context, "category") != 0 ? IconHelpers.getImageIdentifier(context, "category") : R.drawable.category,
                IconHelpers.getImageIdentifier(context, "classes") != 0 ? IconHelpers.getImageIdentifier(context, "classes") : R.drawable.classes,
                IconHelpers.getImageIdentifier(context, "instructor") != 0 ? IconHelpers.getImageIdentifier(context, "instructor") : R.drawable.instructor,
                IconHelpers.getImageIdentifier(context, "date") != 0 ? IconHelpers.getImageIdentifier(context, "date") : R.drawable.date,
                IconHelpers.getImageIdentifier(context, "time") != 0 ? IconHelpers.getImageIdentifier(context, "time") : R.drawable.time,
        };
    }

    @Override
    public int getCount() {
        return TEXT_IDS.length;
    }

    @Override
    public Object getItem(int position) {
        // No data object sits behind a cell; callers identify the chosen option by its position, 0
        // for LOCATION up to 5 for START TIME.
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
        // Colors are set only for a newly inflated cell; a recycled cell keeps whatever colors it
        // got when it was inflated.
        if (rowView == null) {

            rowView = inflater.inflate(R.layout.row_item_search_grid, parent, false);

            listViewHolder.btnsearchitem = (TextView) rowView.findViewById(R.id.btn_searchitem);

            // Only position 0, the LOCATION cell, can take the hint background, and only when the
            // site size is exactly 1; every other cell gets the accent background.
            if (position == 0 && siteSize == 1) {
                setWhiteBackground();
            } else {
                setwhiteLabelColor();
            }

            rowView.setTag(listViewHolder);

        } else {
            // The holder comes from the tag set at inflation, so findViewById runs once per cell
            // view.
            listViewHolder = (ListRecordHolder) rowView.getTag();
        }


        listViewHolder.btnsearchitem.setText(TEXT_IDS[position]);
        // The label and icon are reapplied on every bind, so a recycled cell always matches its
        // new position.
        listViewHolder.btnsearchitem.setBackgroundResource(IMAGE_IDS[position]);


        return rowView;
    }

    private static class ListRecordHolder {
        TextView btnsearchitem;
    }


    /**
     * Reads the rowView field, so it only works after getView has assigned it for the current
     * cell.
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

    /**
     * Defaults to 0, so the hint background is used only after a caller sets exactly 1.
     */
    public void setSiteSize(int siteSize) {
        this.siteSize = siteSize;
    }


}
