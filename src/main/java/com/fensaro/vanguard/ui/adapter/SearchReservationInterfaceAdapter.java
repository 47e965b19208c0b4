/*
 * Shows ISearchClassAdapter entries as named rows with a check icon, with the selection held in a
 * map from position to Boolean. Callers fill a map with one of the populate helpers, install it
 * with setHashMap, flip entries with setCheckedItem or setUnCheckedItem and read it back through
 * getCheckedItems. getView shows the icon only for positions mapped to true.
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

public class SearchReservationInterfaceAdapter extends ArrayAdapter<ISearchClassAdapter> {
	private final Context context;
	private List<ISearchClassAdapter> objects = new ArrayList<ISearchClassAdapter>();
	/**
	 * Keyed by list position; setHashMap stores the caller's map itself, so the caller's later
	 * changes show on the next bind.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();

	public SearchReservationInterfaceAdapter(Context context, int resource, ArrayList<ISearchClassAdapter> objects) {
		super(context, resource, objects);
		this.context = context;
		this.objects = objects;
	}

	@Override
	public ISearchClassAdapter getItem(int position) {
		return objects.get(position);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	public void setHashMap(HashMap<Integer, Boolean> map) {
		this.checked = map;
	}

	public void setCheckedItem(int pos) {
		checked.put(pos, true);
	}

	public void setUnCheckedItem(int pos) {
		checked.put(pos, false);
	}

	public HashMap<Integer, Boolean> getCheckedItems() {
		return checked;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View rowView = convertView;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.row_item_search_class, parent, false);
			viewHolder.tvName = (TextView) rowView.findViewById(R.id.tv_name);
			viewHolder.ivCheckBox  = (ImageView) rowView.findViewById(R.id.iv_check_icon);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ISearchClassAdapter data = getItem(position);
		Log.d("CSI", "Objecets "+data.getString());
		// positions missing from the map count as unchecked
		if (checked != null && Boolean.TRUE.equals(checked.get(position)))
			viewHolder.ivCheckBox.setVisibility(View.VISIBLE);
		else {
			// Writes false for each unchecked position that gets bound, so once the list is drawn
			// the map holds an entry for every shown row.
			checked.put(position, false);
			viewHolder.ivCheckBox.setVisibility(View.GONE);
		}
		viewHolder.tvName.setText(data.getString());
		return rowView;
	}

	private static class ViewHolder {
		private TextView tvName;
		private ImageView ivCheckBox;
	}
	
	/**
	 * Marks positions 0 to count-1 as checked in the given map and returns that same map; any
	 * other keys are left as they were.
	 */
	public HashMap<Integer, Boolean> populateHashmapForSchedule(int count, HashMap<Integer, Boolean> map) {
		for (int i=0; i<count; i++) {
			map.put(i, true);
		}
		
		return map;
	}
	
	/**
	 * Checks a site when its id contains providerId as a substring, e.g. providerId "12" checks
	 * both "12" and "112"; a null providerId unchecks every site.
	 */
	public HashMap<Integer, Boolean> populateHashmapForLocation(String providerId, HashMap<Integer, Boolean> map, ArrayList<SiteList> mList) {
		for (int i=0; i<mList.size(); i++) {
			if (providerId != null) {
				if (mList.get(i).getSiteId().contains(providerId)) {
					map.put(i, true);
				} else {
					map.put(i, false);
				}
			} else {
				map.put(i, false);
			}
		}
		return map;
	}
	
	/**
	 * Checks only position 0 and unchecks positions 1 to count-1; a count of 0 leaves the map
	 * unchanged.
	 */
	public HashMap<Integer, Boolean> populateHashmap(int count, HashMap<Integer, Boolean> map) {
		for (int i=0; i<count; i++) {
			if (i == 0)
				map.put(i, true);
			else
				map.put(i, false);
		}
		
		return map;
	}
	
	
	/**
	 * Logs each position from 0 to size-1 that is mapped to true and returns the map unchanged.
	 */
	public HashMap<Integer, Boolean> setSelected(HashMap<Integer, Boolean> map) {
		int size = map.size();
		for (int i=0; i<size; i++) {
			if (map.get(i).equals(true)) {
				Log.d("BookingListing", "Selected item is "+i);
			}
		}
		
		return map;
	}
}
