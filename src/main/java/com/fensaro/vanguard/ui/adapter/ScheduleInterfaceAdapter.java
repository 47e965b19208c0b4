/*
 * Shows a list of selectable names with a tick, keeping tick state in a map from row position to
 * Boolean. In INSTRUCTOR or RESOURCE mode every row whose entry is true is ticked; in any other
 * mode only selectedPosition can be ticked. The populate and select helpers fill the map and set
 * selectedPosition, and getView writes false back for rows it leaves unticked, so the map must
 * hold an entry for each row before the list draws.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScheduleInterfaceAdapter extends ArrayAdapter<ISearchClassAdapter> {

    private final Context context;
    private List<ISearchClassAdapter> objects = new ArrayList<ISearchClassAdapter>();
    /**
     * Mode set by setType; INSTRUCTOR and RESOURCE allow several ticks, any other value one.
     */
    private int type;

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();


    /**
     * -1 means no row is selected, so in single mode no tick is shown.
     */
    private int selectedPosition = -1;
    public static final int INSTRUCTOR = 5;
    public static final int RESOURCE = 6;

    public ScheduleInterfaceAdapter(Context context, int resource, ArrayList objects)
    {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public ISearchClassAdapter getItem(int position)
    {
        return objects.get(position);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Stores the caller's map itself, so later edits by either side are seen by both.
     */
    public void setHashMap(HashMap<Integer, Boolean> checked) {
        this.checked = checked;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setType(int positionType)
    {
        this.type = positionType;
    }

    public int getType() {
        return this.type;
    }

    public void setInitialSelectedPosition() {
        this.selectedPosition = -1;
    }

    public void setCheckedItem(int position) {

        checked.put(position, true);
    }

    public void setUnCheckedItem(int position) {

        checked.put(position, false);
    }

    public HashMap<Integer, Boolean> getCheckedItems() {
        return checked;
    }

    //~ Static classes =======================================================
    private static class ViewHolder {
        private TextView tvName;
        private ImageView ivCheckBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View rowView = convertView;

        //Initialize and assign the view of the row item
        if (rowView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.row_item_search_class, parent, false);

            viewHolder.tvName = (TextView) rowView.findViewById(R.id.tv_name);

            viewHolder.ivCheckBox = (ImageView) rowView.findViewById(R.id.iv_check_icon);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        //Displaying name and tick mark for selected instructor or service or resource

        ISearchClassAdapter listObjects = (ISearchClassAdapter) getItem(position);
        Log.d("CSI", "Objecets "+listObjects.getString());
        if (type == INSTRUCTOR || type == RESOURCE) {
            // checked.get is unboxed, so a position missing from the map throws
            // NullPointerException here.
            if (checked != null && checked.get(position))
                viewHolder.ivCheckBox.setVisibility(View.VISIBLE);
            else {
                checked.put(position, false);
                viewHolder.ivCheckBox.setVisibility(View.GONE);
            }
        } else {
            if (position == selectedPosition) {
                if (checked != null && checked.get(position)) {
                    viewHolder.ivCheckBox.setVisibility(View.VISIBLE);
                }
            } else {
                checked.put(position, false);
                viewHolder.ivCheckBox.setVisibility(View.GONE);
            }
        }

        viewHolder.tvName.setText(listObjects.getString());

        return rowView;
    }

    /**
     * Builds the initial single selection: for siteListSize 3 the map becomes 0 true, 1 false, 2
     * false and selectedPosition is 0; for 0 nothing changes.
     */
    public HashMap<Integer, Boolean> populateHashmap(int siteListSize, HashMap<Integer, Boolean> hashMap) // marks the first item as selected
    {
        for (int i = 0; i < siteListSize; i++) {
            if (i == 0) {
                hashMap.put(i, true);
                selectedPosition = i;

            } else
                hashMap.put(i, false);

        }

        return hashMap;
    }

    /**
     * Marks the first i positions unticked without touching selectedPosition.
     */
    public HashMap<Integer, Boolean> populateHashmapForSchedule(
            int i, HashMap<Integer, Boolean> pickScheduleMapData)
    {
        for (int k = 0; k < i; k++) {

            pickScheduleMapData.put(k, false);
        }

        return pickScheduleMapData;
    }
    /**
     * Walks keys 0 to size minus one, so for a map of four entries and position 2 only key 2
     * becomes true; a position outside that range clears every tick. selectedPosition is not
     * changed.
     */
    public void resetItems(int position) // checks only the given position
    {
        if (checked != null && checked.size() > 0) {
            for (int i = 0; i < checked.size(); i++) {
                if (i == position)
                    checked.put(i, true);
                else
                    checked.put(i, false);
            }

        }
    }

    /**
     * Assumes keys 0 to size minus one; if several are true the last one becomes selectedPosition,
     * and if none is true it stays as it was. Returns the same map it was given.
     */
    public HashMap<Integer, Boolean> setSelected(
                                                  HashMap<Integer, Boolean> hashmap) {
        HashMap<Integer, Boolean> mapData = hashmap;

        for (int i = 0; i < mapData.size(); i++) {

            if (mapData.get(i).equals(true)) {
                Log.d("BookingListing", "Selected item is " + i);
                selectedPosition = i; // sets the current position to the selected position in hashmap
            }
        }
        return mapData;
    }

    /**
     * Ticks every site whose id contains site and clears the rest; with several matches
     * selectedPosition ends on the last, and with none it is left unchanged.
     */
    public HashMap<Integer, Boolean> populateHashmapForLocation(String site,
                                                                HashMap<Integer, Boolean> hashMap, ArrayList<SiteList> siteLists) {

        for (int i = 0; i < siteLists.size(); i++) {

            if (siteLists.get(i).getSiteId().contains(site)) {
                hashMap.put(i, true);
                selectedPosition = i;

            } else
                hashMap.put(i, false);

        }
        return hashMap;
    }
}
