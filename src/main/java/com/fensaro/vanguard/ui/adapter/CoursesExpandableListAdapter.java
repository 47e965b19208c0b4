/*
 * Presents courses as an expandable list: groups come from the parent list, and each group's
 * children come from the map keyed by that parent object. Group rows show the course name and
 * description with a control that expands the group; child rows show the description and a
 * collapse control only on the group's last child. Tapping a group or child row opens
 * ProgramsListActivity for that course and records the hosting activity in the application's
 * programs list. Colours come from the white-label accent settings, and getOppositeColor picks
 * black or white text to contrast with the accent background.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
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
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.data.SearchReservationsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.ui.ProgramsListActivity;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.List;
import java.util.Map;

public class CoursesExpandableListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final ExpandableListView mexpandablelistview;
    private final Activity courseListActivity;
	private final List<CourseList> mParentList;
	private final Map<CourseList, List<CourseList>> mMappedParentChildList;
	protected CourseList relatedInfo;
	protected int groupPos;
	protected ViewGroup viewGroup;
	/**
	 * Holder for the group row that getGroupView bound last; it is a field rather than a local, so
	 * each call overwrites it.
	 */
	private GroupViewHolder holder;

	public CoursesExpandableListAdapter(Context context, ExpandableListView expandableListView, List<CourseList> parentList, Map<CourseList, List<CourseList>> mappedParentChildList, Activity localClassName) {
		this.context = context;
		this.mexpandablelistview = expandableListView;
		this.mParentList = parentList;
		this.courseListActivity = localClassName;
		this.mMappedParentChildList = mappedParentChildList;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Looks up the child list by the parent object at groupPosition; a parent with no map
		// entry makes get return null, so this call fails for it.
		return mMappedParentChildList.get(mParentList.get(groupPosition)).get(childPosition);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View v, ViewGroup parent) {
		final CourseList listValue = (CourseList) getChild(groupPosition, childPosition);
		ChildViewHolder holder;

		// Text colours are set only when a child row is first inflated, so a recycled row keeps
		// the colours from its first binding; the description gets black or white text depending
		// on the accent background.
		if (v == null) {
			holder = new ChildViewHolder();

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.child_item_courses, parent, false);
			holder.desc = (TextView) v.findViewById(R.id.tv_course_des_1);
            String accentBG = getOppositeColor(DynamicWhiteLabelColor.getAccentBG());
            holder.desc.setTextColor(Color.parseColor(accentBG));
			holder.collapse = (TextView) v.findViewById(R.id.tv_course_collapse);
            holder.collapse.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
			v.setTag(holder);
		} else {
			holder = (ChildViewHolder) v.getTag();
		}

		holder.desc.setText(listValue.getCourseDesc() != null ? Html.fromHtml(listValue.getCourseDesc()) : "");

		//	Only the last child of the group shows the description and collapse button
		if (childPosition == mMappedParentChildList.get(mParentList.get(groupPosition)).size() - 1) {
			// With three children, only childPosition 2 shows these views; the others are GONE, so
			// they take up no space.
			holder.collapse.setVisibility(View.VISIBLE);
			holder.desc.setVisibility(View.VISIBLE);
		} else {
			holder.collapse.setVisibility(View.GONE);
			holder.desc.setVisibility(View.GONE);
		}

		// The listener is set again on every bind because a recycled row may now stand for another
		// group; the captured final groupPosition ties the click to this row's group.
		holder.collapse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mexpandablelistview.collapseGroup(groupPosition);
			}
		});

		//Navigate to ProgramsList Activity
		RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.child_rl_course);
		// Category, site and selected category come from the SearchReservationsModelItems
		// singleton, the course GUID comes from this child, and the age range is fixed at 0 to 99;
		// the activity is added to App.getInstance().programs after the start call.
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent programsIntent = new Intent(context, ProgramsListActivity.class);
				programsIntent.putExtra("catGuid", SearchReservationsModelItems.getInstance().getCatGuid());
				programsIntent.putExtra("minAge", "0");
				programsIntent.putExtra("courseGuid", listValue.getCourseGuid());
				programsIntent.putExtra("maxAge","99");
				programsIntent.putExtra("insGuid", "00000000-0000-0000-0000-000000000000");
				programsIntent.putExtra("siteId",SearchReservationsModelItems.getInstance().getSite());
				programsIntent.putExtra("selectedCategory",SearchReservationsModelItems.getInstance().getSelectedCategory());
				context.startActivity(programsIntent);
				App.getInstance().programs.add(courseListActivity);
			}
		});

        String accentBG = DynamicWhiteLabelColor.getAccentBG();
        rl.setBackgroundColor(Color.parseColor(accentBG));
		v.setTag(holder);
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Log.i("fromgroup1", "getChildrenCount " + groupPosition);
		// Reads the same parent-keyed map as getChild, so the count and the child lookups agree
		// for each group.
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
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertview, final ViewGroup parent) {

		// Inflates the five group-row views and caches them only when no recycled view is given;
		// otherwise it takes the holder from the tag.
		if (convertview == null) {
			holder = new GroupViewHolder();

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflater.inflate(R.layout.group_item_courses, parent, false);
			holder.imageViewDivider = (ImageView) convertview.findViewById(R.id.iv_divider2);
			holder.relativeParent = (RelativeLayout) convertview.findViewById(R.id.group_rel_course);
			holder.relationship = (TextView) convertview.findViewById(R.id.tv_course_name);
			holder.descTxt = (TextView) convertview.findViewById(R.id.tv_course_des_2);
			holder.moreExpand = (TextView) convertview.findViewById(R.id.tv_courses_expand);
			convertview.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertview.getTag();
		}

		final CourseList listValue = mParentList.get(groupPosition);
		String courseName = listValue.getCourseName();
		System.out.println("name is " + listValue.getCourseName());
		holder.relationship.setText(courseName);

		convertview.setClickable(false);

		// Expands this group with animation; parent is cast to ExpandableListView, so this adapter
		// must be attached to one.
		holder.moreExpand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ExpandableListView) parent).expandGroup(groupPosition, true);
			}
		});

		if (isExpanded) {// If the list item is expanded set visibility gone otherwise visible.
			holder.moreExpand.setVisibility(View.GONE);
			holder.imageViewDivider.setVisibility(View.GONE);
			holder.descTxt.setVisibility(View.GONE);
			// Expanded groups switch to the accent background with contrasting name text; for
			// example, accent "#336699" gives white text.
			String accentBG = getOppositeColor(DynamicWhiteLabelColor.getAccentBG());
			holder.relationship.setTextColor(Color.parseColor(accentBG));
			holder.relativeParent.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		} else {
			holder.moreExpand.setVisibility(View.VISIBLE);
			holder.imageViewDivider.setVisibility(View.VISIBLE);
			holder.relativeParent.setBackgroundColor(Color.WHITE);
			holder.relationship.setTextColor(context.getResources().getColor(R.color.color_black));
			holder.descTxt.setVisibility(View.VISIBLE);
		}

		// This check runs after the expanded/collapsed branch, so for a null or empty description,
		// hiding the expand control overrides the VISIBLE set above; such groups show "No
		// Description".
		if (listValue.getCourseDesc() != null && !"".equalsIgnoreCase(listValue.getCourseDesc())) {
			holder.descTxt.setText(Html.fromHtml(listValue.getCourseDesc()));
		} else {
			holder.descTxt.setText("No Description");
			holder.moreExpand.setVisibility(View.GONE);
		}

		// A group row tap launches ProgramsListActivity with the same extras as a child row tap,
		// using this group's course GUID.
		holder.relativeParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent programsIntent = new Intent(context, ProgramsListActivity.class);
				programsIntent.putExtra("catGuid", SearchReservationsModelItems.getInstance().getCatGuid());
				programsIntent.putExtra("minAge", "0");
				programsIntent.putExtra("courseGuid", listValue.getCourseGuid());
				programsIntent.putExtra("maxAge","99");
				programsIntent.putExtra("insGuid", "00000000-0000-0000-0000-000000000000");
				programsIntent.putExtra("siteId",SearchReservationsModelItems.getInstance().getSite());
				programsIntent.putExtra("selectedCategory",SearchReservationsModelItems.getInstance().getSelectedCategory());
				context.startActivity(programsIntent);
				App.getInstance().programs.add(courseListActivity);
			}
		});
		return convertview;

	}

    /**
     * Treats the hex string as one RGB number and returns white for values below 0x7FFFFF and
     * black otherwise, so the red byte weighs most. For example, "#336699" is 0x336699, below the
     * midpoint, so it gives "#FFFFFF", while "#CCCCCC" gives "#000000". Null or empty input yields
     * white.
     */
    private String getOppositeColor(String hex){

        if (hex == null || hex.isEmpty()){
            return "#FFFFFF";
        }

        // Strips one leading "#" so that Integer.parseInt sees only hex digits; input that is not
        // hex throws NumberFormatException.
        hex = hex.replaceFirst("^#", "");
        int color = Integer.parseInt(hex, 16);

        return color < 0x7FFFFF ? "#FFFFFF" : "#000000";
    }

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Ids are positions within their own group, so they repeat across groups.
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

	//========Group View Holder=========================//
	public static class GroupViewHolder {
		public TextView descTxt;
		public TextView moreExpand;
		private TextView relationship;
		private ImageView imageViewDivider;
		private RelativeLayout relativeParent;
	}

	//========Child View Holder==================================//
	public static class ChildViewHolder {
		public TextView collapse;
		private TextView desc;
	}

}
