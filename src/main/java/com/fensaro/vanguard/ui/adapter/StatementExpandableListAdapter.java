/*
 * Supplies a two-level statement list to an ExpandableListView: each group is a StatementListInfo,
 * and that group's getChildItems list supplies its children, with every row showing a date. Group
 * and child rows are inflated only when no recycled view is passed in, and their views are cached
 * in a holder stored in the row's tag. A group whose statement year parses above zero is a year
 * header: it shows the year on the white-label accent background, and its arrow follows the
 * expanded state. Any other group shows its full formatted date on a light, partly transparent
 * background. Group and child ids are plain positions.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.StatementListInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.ui.widget.Helper;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.ParseException;
import java.util.ArrayList;

public class StatementExpandableListAdapter extends BaseExpandableListAdapter {

	private final Context context;
	/**
	 * The caller's list is kept by reference, not copied, and group positions index straight into
	 * it.
	 */
	private final ArrayList<StatementListInfo> groups;

	public StatementExpandableListAdapter(Context context, ArrayList<StatementListInfo> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children come from the group's own getChildItems list, so the child position counts
		// within that group only.
		ArrayList<StatementListInfo> chList = groups.get(groupPosition).getChildItems();
		return chList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is its index inside the group, so children of different groups share ids
		// such as 0 and 1.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		StatementListInfo statement = (StatementListInfo) getChild(groupPosition, childPosition);
		final ChildViewHolder holder;

		// A recycled row already carries its ChildViewHolder in the tag, so only a new row is
		// inflated and searched for its TextView.
		if (convertView == null) {

			holder = new ChildViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.child_item_statement, parent, false);

			holder.totalSession = (TextView) convertView.findViewById(R.id.tv_statement);

			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// When the statement date fails to parse, the stack trace is printed and the TextView
		// keeps its earlier text, which on a recycled row belongs to the last statement shown
		// there.
		try{
			holder.totalSession.setText(Helper.getDateMMDDYYYY(statement.getStatementDate()));
		}catch(ParseException e){
			e.printStackTrace();
		}
		convertView.setTag(holder);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<StatementListInfo> chList = groups.get(groupPosition).getChildItems();
		return chList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		final StatementListInfo statement = (StatementListInfo) getGroup(groupPosition);
		final GroupViewHolder holder;

		if (convertView == null) {

			holder = new GroupViewHolder();
			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.group_item_statement, parent, false);

			holder.remainingSession = (TextView) convertView.findViewById(R.id.tv_statement_list);
			holder.imageViewCollapse = (ImageView) convertView.findViewById(R.id.iv_statement_list);
			holder.groupRel = (RelativeLayout) convertView.findViewById(R.id.group_rel);

			convertView.setTag(holder);
		} else

		{
			holder = (GroupViewHolder) convertView.getTag();
		}

		// The date stays null if parsing fails below, and setText(null) then leaves the label
		// empty.
		String date = null;

		// Integer.parseInt throws NumberFormatException for a non-numeric year, and the same parse
		// is repeated for the icon below.
		if(Integer.parseInt(statement.getStatementYear()) > 0){
			date = statement.getStatementYear();
			holder.groupRel.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		} else{
			try {
				date = Helper.getDateMMDDYYYY(statement.getStatementDate());
				// This is an ARGB colour string whose first byte sets the alpha, so dated rows get
				// a translucent white background.
				holder.groupRel.setBackgroundColor(Color.parseColor("#D9FFFFFF"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		holder.remainingSession.setText(date);

		// Icons change only when Util.checkNetworkStatus returns true; otherwise a recycled row
		// keeps the icon it last showed.
		if (Util.checkNetworkStatus(context)) {
			// Both image and background are cleared first, because a recycled view may still hold
			// the other row type's icon.
			holder.imageViewCollapse.setImageResource(0);
			holder.imageViewCollapse.setBackgroundResource(0);
			if (isExpanded) {

				if (Integer.parseInt(statement.getStatementYear()) > 0) {
					// Expanded year rows use a background resource, while collapsed ones set the
					// image. Both are cleared first, so only one is drawn on a view.
					holder.imageViewCollapse.setBackgroundResource(R.drawable.ic_colapse);
				} else {
					holder.imageViewCollapse.setBackgroundResource(0);
				}


			} else {

				if (Integer.parseInt(statement.getStatementYear()) > 0) {
					// Collapsed year headers get the arrow as an image resource, which IconHelpers
					// looks up by name and themes.
					IconHelpers.setThemedIconResource(context, holder.imageViewCollapse, "ic_black_arrow");
				} else {
					holder.imageViewCollapse.setImageResource(0);
				}

			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the three views of a group row so that a recycled row needs no further findViewById
	 * calls.
	 */
	public static class GroupViewHolder {

		private RelativeLayout groupRel;
		private ImageView imageViewCollapse;
		private TextView remainingSession;

	}

	public static class ChildViewHolder {

		private TextView totalSession;
	}

}
