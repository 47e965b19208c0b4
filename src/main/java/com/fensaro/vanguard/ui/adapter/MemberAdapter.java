/*
 * An adapter for the members a booking can be made for. It shows each name with a tick on the
 * single selected position, and also keeps a per-position flag map that callers set and read.
 * addAll moves the selection to a server-flagged member, setSelectedPosition moves it on a tap,
 * and getView draws the tick from selectedPosition alone.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.vanguard.dataobjects.transfer.GetFamilyMembersAndBuddyList;
import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;
import com.fensaro.vanguard.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The member choice of a booking: the member and family/buddy names (GroupExerciseMember or
 * GetFamilyMembersAndBuddyList items) with a tick on the selected one. The map given to
 * setHashMap tells per position whether the member may be chosen; it is only read here.
 */
public class MemberAdapter extends ArrayAdapter<Object> {

	private final Context context;
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();
	/** The member the server pre-selects (isSelected()), else the first, until another is tapped. */
	private int selectedPosition = 0;

	@SuppressWarnings("unchecked")
	public MemberAdapter(Context context, int resource, ArrayList<?> objects) {
		super(context, resource, (List<Object>) objects);
		this.context = context;
	}

	/**
	 * If several added members are flagged, the last one wins. If none is flagged, the selection
	 * stays where it was. getPosition finds the member with equals, through indexOf.
	 */
	@Override
	public void addAll(Collection<?> members) {
		super.addAll(members);
		for (Object member : members) {
			if (member instanceof GroupExerciseMember && ((GroupExerciseMember) member).isSelected()) {
				selectedPosition = getPosition(member);
			}
		}
	}

	public void setHashMap(HashMap<Integer, Boolean> checked) {
		this.checked = checked;
	}

	public HashMap<Integer, Boolean> getCheckedItems() {
		return checked;
	}

	/**
	 * Only ever puts true here. Clearing an entry is left to the owner of the map.
	 */
	public void setCheckedItem(int position) {
		checked.put(position, true);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View rowView = convertView;
		if (rowView == null) {
			viewHolder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.row_item_search_class, parent, false);
			viewHolder.tvName = (TextView) rowView.findViewById(R.id.tv_name);
			viewHolder.ivCheckBox = (ImageView) rowView.findViewById(R.id.iv_check_icon);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		Object member = getItem(position);
		// Any item that is not a GroupExerciseMember is cast to GetFamilyMembersAndBuddyList, and
		// any other type throws ClassCastException.
		if (member instanceof GroupExerciseMember) {
			viewHolder.tvName.setText(((GroupExerciseMember) member).getMemberName());
		} else {
			viewHolder.tvName.setText(((GetFamilyMembersAndBuddyList) member).getName());
		}
		// The tick follows selectedPosition only, and the checked map plays no part in the
		// drawing.
		viewHolder.ivCheckBox.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
		return rowView;
	}

	private static class ViewHolder {
		private TextView tvName;
		private ImageView ivCheckBox;
	}
}
