/*
 * Drives an expandable list of series sales, where each group row shows an item name and its
 * remaining sessions and each child shows remaining sessions, last use and expiry. A group's
 * children come from the map keyed by the group's SeriesSales object, so every group in the parent
 * list needs an entry there. The group's arrow expands the group through the parent list view, and
 * an icon on the last child collapses it through the ExpandableListView given to the constructor.
 * Group styling follows isExpanded, so the arrow disappears once the group is open.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.SeriesSales;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.List;
import java.util.Map;

public class SeriesSalesExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<SeriesSales> mParentList;
	private Map<SeriesSales, List<SeriesSales>> mMappedParentChildList;
	/**
	 * The list view that the collapse icon acts on; getChildView uses this field, not its own
	 * parent argument.
	 */
	private ExpandableListView mexpandablelistview;

	public SeriesSalesExpandableListAdapter(Context seriesSalesDetailActivity, ExpandableListView view,
											List<SeriesSales> groupData, Map<SeriesSales, List<SeriesSales>> childCategory) {
		this.context = seriesSalesDetailActivity;
		this.mexpandablelistview = view;
		this.mParentList = groupData;
		this.mMappedParentChildList = childCategory;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the group object first and then its child list, so a group with no entry in the
		// map fails here.
		return mMappedParentChildList.get(mParentList.get(groupPosition)).get(childPosition);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final SeriesSales seriesSale = (SeriesSales) getChild(groupPosition, childPosition);
		View itemView = convertView;
		ChildViewHolder childViewHolder = null;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.child_item_seriessales, parent, false);

			childViewHolder.totalSession = (TextView) itemView.findViewById(R.id.tv_total_session_info);
			childViewHolder.lastUsedDate = (TextView) itemView.findViewById(R.id.tv_session_lastuseddate_info);
			childViewHolder.expiryDate = (TextView) itemView.findViewById(R.id.tv_session_expirydate_info);
			childViewHolder.imageViewExpand = (ImageView) itemView.findViewById(R.id.iv_seriessales_collapse);
			childViewHolder.imageViewDiv = (ImageView) itemView.findViewById(R.id.iv_div_rel);
			itemView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		childViewHolder.totalSession.setText(seriesSale.getRemaining());
		childViewHolder.lastUsedDate.setText(seriesSale.getLastUsed());
		childViewHolder.expiryDate.setText(seriesSale.getExpDate());

		// Only the last child shows the collapse icon and divider, e.g. in a group of three
		// children only position 2 does.
		if (childPosition == mMappedParentChildList.get(mParentList.get(groupPosition)).size() - 1) {
			childViewHolder.imageViewExpand.setVisibility(View.VISIBLE);
			childViewHolder.imageViewDiv.setVisibility(View.VISIBLE);
		} else {
			childViewHolder.imageViewExpand.setVisibility(View.GONE);
			childViewHolder.imageViewDiv.setVisibility(View.GONE);
		}

		final ChildViewHolder finalChildViewHolder = childViewHolder;
		// The listener is set on every bind because a recycled child row may now belong to a
		// different group.
		finalChildViewHolder.imageViewExpand.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mexpandablelistview.collapseGroup(groupPosition);
			}
		});

		RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.child_rl);
		// Color.parseColor throws IllegalArgumentException if the accent string is not a valid
		// color.
		relativeLayout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

		itemView.setTag(childViewHolder);
		return itemView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Log.i("fromgroup1", "getChildrenCount " + groupPosition);
		return mMappedParentChildList.get(mParentList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mParentList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mParentList.size();
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
		View itemView = convertView;
		GroupViewHolder groupViewHolder = null;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.group_item_seriessales, parent, false);
			groupViewHolder.imageViewCollapse = (ImageView) itemView.findViewById(R.id.iv_seriessales_expand);
			groupViewHolder.imageViewDivider = (ImageView) itemView.findViewById(R.id.iv_divider);
			groupViewHolder.relativeParent = (RelativeLayout) itemView.findViewById(R.id.group_rel);

			groupViewHolder.sessionName = (TextView) itemView.findViewById(R.id.tv_session_name);
			groupViewHolder.remainingSession = (TextView) itemView.findViewById(R.id.tv_remaining_session);
			itemView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		SeriesSales seriesSale = mParentList.get(groupPosition);

		groupViewHolder.sessionName.setText(seriesSale.getItemName());
		// A remaining value of "4" shows "4 Remaining Sessions".
		groupViewHolder.remainingSession.setText(seriesSale.getRemaining() + " Remaining Sessions");

		itemView.setClickable(false);

		// Resource 0 clears the arrow image; the arrow is applied again further down in either
		// case.
		if (isExpanded) {
			groupViewHolder.imageViewCollapse.setImageResource(0);
		} else {
			IconHelpers.setThemedIconResource(context, groupViewHolder.imageViewCollapse, "ic_black_arrow");
		}
		
		// Tapping the arrow expands this group with animation, casting parent to
		// ExpandableListView.
		groupViewHolder.imageViewCollapse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ExpandableListView) parent).expandGroup(groupPosition, true);
			}
		});

		// findViewById on a view returns that view when its own id matches, so this is the same
		// arrow as imageViewCollapse, given the themed icon again on every bind.
		ImageView imageView = (ImageView) groupViewHolder.imageViewCollapse.findViewById(R.id.iv_seriessales_expand);
		IconHelpers.setThemedIconResource(context, imageView, "ic_black_arrow");


		// An open group hides its arrow and divider and takes the accent background; a closed one
		// shows them over a half-transparent white background.
		if (isExpanded) {
			groupViewHolder.imageViewCollapse.setVisibility(View.GONE);
			groupViewHolder.imageViewDivider.setVisibility(View.GONE);

			groupViewHolder.relativeParent.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		} else {
			groupViewHolder.imageViewCollapse.setVisibility(View.VISIBLE);
			groupViewHolder.imageViewDivider.setVisibility(View.VISIBLE);

			groupViewHolder.relativeParent.setBackgroundColor(context.getResources().getColor(R.color.color_white_transparent_50));
		}

		RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_seriessales_group);
		// A tap on this area only clears the activated state of the tapped view.
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setActivated(false);
			}
		});
		return itemView;
	}

	public static class GroupViewHolder {
		private ImageView imageViewCollapse;
		private ImageView imageViewDivider;
		private RelativeLayout relativeParent;
		private TextView sessionName, remainingSession;
	}

	public static class ChildViewHolder {
		private TextView totalSession;
		private TextView lastUsedDate;
		private TextView expiryDate;
		private ImageView imageViewExpand, imageViewDiv;
	}

	/**
	 * Ids are positions, so a child's id repeats across groups, e.g. child 0 of every group has id
	 * 0.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
