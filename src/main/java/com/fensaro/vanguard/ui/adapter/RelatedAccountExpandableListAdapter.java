/*
 * Shows related member accounts as an expandable list: each group row is a parent account with
 * name, relationship, member type and an optional profile picture, and its child rows show contact
 * details. Expansion is driven by the group's arrow, not by tapping the row: the arrow asks the
 * related-accounts presenter for member info, and onGetMemberInfo copies the reply into the
 * group's object and expands that group. Profile pictures load one at a time through a chain
 * started by loadFirstImage and continued by onSuccess, with size as the shared cursor. Every
 * group in mParentList needs a list in mMappedParentChildList, since child lookups dereference it
 * without a check.
 */
package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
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
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.RelatedAccounts;
import com.fensaro.vanguard.dataobjects.transfer.SeriesSales;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.GetMemberImagePresenterImpl;
import com.fensaro.vanguard.presenter.RelatedAccountsPresenterImpl;
import com.fensaro.vanguard.services.GetImageInteractorImpl;
import com.fensaro.vanguard.services.RelatedAccountsInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.RelatedAccountsView;
import com.fensaro.vanguard.ui.viewlisteners.SliderView;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RelatedAccountExpandableListAdapter extends BaseExpandableListAdapter implements SliderView, RelatedAccountsView {
	private List<RelatedAccounts> mParentList;
	/**
	 * Children are found by using the parent object itself as the key, so lookups depend on the
	 * parent's equals and hashCode.
	 */
	private Map<RelatedAccounts, List<RelatedAccounts>> mMappedParentChildList;
	/**
	 * Base64 picture strings in request order, so index i belongs to mParentList index i; pictures
	 * are drawn only once this holds one entry per group.
	 */
	private ArrayList<String> images = new ArrayList<>();
	private Context context;
	protected ViewGroup viewGroup;
	/**
	 * relatedInfo, groupPos and viewGroup hold the group whose arrow was tapped last, and
	 * onGetMemberInfo reads them back when the member-info reply arrives.
	 */
	protected RelatedAccounts relatedInfo;
	protected int groupPos;
	private RelatedAccountsPresenterImpl impl;
	private ExpandableListView mexpandablelistview;

	public RelatedAccountExpandableListAdapter(Context context, ExpandableListView expandablelistview, List<RelatedAccounts> parentList, Map<RelatedAccounts, List<RelatedAccounts>> mappedParentChildList) {
		this.context = context;
		mexpandablelistview = expandablelistview;
		mParentList = parentList;
		// The presenter gets this adapter as its view, so its replies come back through the
		// RelatedAccountsView callbacks below.
		impl = new RelatedAccountsPresenterImpl(new RelatedAccountsInteractorImpl(new CommuncationHelper()),
				RelatedAccountExpandableListAdapter.this);
		mMappedParentChildList = mappedParentChildList;
	}

	public static class ChildViewHolder {
		private TextView emailId, memberId, emergencyContact;
		private TextView emergencyPhone, birthDate;
		private ImageView imageViewExpand, imageViewDiv;
	}

	public static class GroupViewHolder {
		private ImageView profilePic, imageViewCollapse, imageViewDivider;
		private RelativeLayout relativeParent;
		private TextView userName, relationship, memberType;
	}


	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mMappedParentChildList.get(mParentList.get(groupPosition)).get(childPosition);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view,
							 ViewGroup parent) {
		RelatedAccounts relatedInfo = (RelatedAccounts) getChild(groupPosition, childPosition);
		final ChildViewHolder holder;
		// A new row is inflated and its views cached in a holder only when nothing is recycled;
		// reused rows get the holder back from the tag.
		if (view == null) {
			holder = new ChildViewHolder();
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = infalInflater.inflate(R.layout.child_item_relatedaccount, parent, false);

			holder.birthDate = (TextView) view.findViewById(R.id.tv_ra_dob_info);
			holder.emergencyContact = (TextView) view.findViewById(R.id.tv_ra_emgcontact_info);
			holder.emergencyPhone = (TextView) view.findViewById(R.id.tv_ra_emgph_info);
			holder.emailId = (TextView) view.findViewById(R.id.tv_ra_email_info);
			holder.memberId = (TextView) view.findViewById(R.id.tv_ra_memid_info);
			holder.imageViewExpand = (ImageView) view.findViewById(R.id.iv_relatedaccount_collapse);
			holder.imageViewDiv = (ImageView) view.findViewById(R.id.iv_div_rel);
			view.setTag(holder);
		} else {

			holder = (ChildViewHolder) view.getTag();
		}

		String oldDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
		String newDateFormat = "MM/dd/yy";

		SimpleDateFormat sdf = new SimpleDateFormat(oldDateFormat, Locale.ENGLISH);
		SimpleDateFormat sd = new SimpleDateFormat(newDateFormat, Locale.ENGLISH);
		// Every field is blanked first because a recycled row still shows the previous member's
		// details; a null value or a failed parse then leaves the field empty.
		holder.birthDate.setText("");
		holder.emailId.setText("");
		holder.memberId.setText("");
		holder.emergencyContact.setText("");
		holder.emergencyPhone.setText("");

		try {

			if (relatedInfo.getBirthDate() != null) {
				Log.d("CSI", "Time is " + relatedInfo.getBirthDate());
				String newDate = relatedInfo.getBirthDate();
				// Reorders the timestamp into month, day and two-digit year, dropping the time;
				// text not matching the input pattern throws ParseException and the birth date
				// stays blank.
				String relDate = sd.format(sdf.parse(newDate));
				holder.birthDate.setText(relDate);
				sdf.parse(newDate);
			}
		} catch (ParseException error) {

			error.printStackTrace();
		}
		if (relatedInfo.getEmail() != null) {
			holder.emailId.setText(relatedInfo.getEmail());
		}
		if (relatedInfo.getMemberNumber() != null) {
			holder.memberId.setText(relatedInfo.getMemberNumber());
		}
		if (relatedInfo.getEmergencyNo() != null) {
			holder.emergencyContact.setText(relatedInfo.getEmergencyNo());
		}
		if (relatedInfo.getEmergencyPhone() != null) {
			holder.emergencyPhone.setText(relatedInfo.getEmergencyPhone());
		}

		// Only the last child of a group shows the collapse arrow and divider, so an expanded
		// group has one collapse control at its bottom; for a group of three children that is
		// childPosition 2.
		if (childPosition == mMappedParentChildList.get(mParentList.get(groupPosition)).size() - 1) {


			holder.imageViewExpand.setVisibility(View.VISIBLE);
			holder.imageViewDiv.setVisibility(View.VISIBLE);
		}
		else {
			holder.imageViewExpand.setVisibility(View.GONE);
			holder.imageViewDiv.setVisibility(View.GONE);
		}
		holder.imageViewExpand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mexpandablelistview.collapseGroup(groupPosition);

			}
		});

		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.child_rl);
		layout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		view.setTag(holder);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Log.i("fromgroup1", "getChildrenCount " + groupPosition);
		// As in getChild, the parent must have an entry in the map, or this throws
		// NullPointerException.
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
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View view, final ViewGroup parent) {
		final GroupViewHolder holder;
		if (view == null) {
			holder = new GroupViewHolder();
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = infalInflater.inflate(R.layout.group_item_relatedaccount, parent, false);
			holder.profilePic = (ImageView) view.findViewById(R.id.iv_profile_pic);
			holder.imageViewCollapse = (ImageView) view.findViewById(R.id.iv_relatedaccount_expand);
			holder.relativeParent = (RelativeLayout) view.findViewById(R.id.group_rel);
			holder.userName = (TextView) view.findViewById(R.id.tv_profile_name);
			holder.relationship = (TextView) view.findViewById(R.id.tv_relation_info);
			holder.memberType = (TextView) view.findViewById(R.id.tv_member_type_info);
			holder.imageViewDivider = (ImageView) view.findViewById(R.id.iv_divider);
			// The arrow icon is themed once at inflation and again whenever a collapsed group is
			// bound below, since binding an expanded group clears the image.
			IconHelpers.setThemedIconResource(context, ((ImageView) view.findViewById(R.id.iv_relatedaccount_expand)), "ic_black_arrow");
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}

		RelatedAccounts accounts = (RelatedAccounts) getGroup(groupPosition);
		holder.userName.setText(accounts.getFirstName() + " " + accounts.getLastName());
		String relation = accounts.getRelationship();
		if (relation != null) {
			holder.relationship.setText(getRelationType(relation));
		}
		holder.memberType.setText(accounts.getmType());

		// No picture is set here until the image chain has filled one entry per group; a null
		// entry also skips decoding.
		if (!images.isEmpty() && images.size() == mParentList.size()) {
			if (images.get(groupPosition) != null) {
				byte[] decodedString = Base64.decode(images.get(groupPosition), Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				holder.profilePic.setImageBitmap(decodedByte);
			}
		}

		view.setClickable(false);
		// Expanded groups clear the arrow image and, below, hide arrow and divider; collapsed
		// groups get the themed arrow back.
		if (isExpanded) {
			holder.imageViewCollapse.setImageResource(0);
		}else {
			IconHelpers.setThemedIconResource(context, holder.imageViewCollapse, "ic_black_arrow");
		}

		holder.imageViewCollapse.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				// The tapped group is stored so onGetMemberInfo writes the reply into that same
				// object; with no network nothing is requested and the group stays collapsed.
				relatedInfo = (RelatedAccounts) getGroup(groupPosition);

				if (Util.checkNetworkStatus(context)) {
					App.getInstance().showProgressDialogContext("Loading..", context, false);
					impl.getMemberInfo(relatedInfo.getMemberNumber());
					groupPos = groupPosition;
					viewGroup = parent;


				}


			}
		});


		if (isExpanded) {
			holder.imageViewCollapse.setVisibility(View.GONE);
			holder.imageViewDivider.setVisibility(View.GONE);
			holder.relativeParent.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
		} else {
			holder.imageViewCollapse.setVisibility(View.VISIBLE);
			holder.imageViewDivider.setVisibility(View.VISIBLE);
			holder.relativeParent.setBackgroundColor(context.getResources().getColor(R.color.color_white_transparent_50));

		}

		RelativeLayout relativeLayoutGroup = (RelativeLayout) view.findViewById(R.id.rl_relatedaccount_group);
		relativeLayoutGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Prevent group expandable
				v.setActivated(false);
			}
		});
		return view;
	}


	/**
	 * Maps a one-letter relationship code, compared ignoring case, to its label, for example "s"
	 * gives "Spouse"; any code not listed gives null.
	 */
	private String getRelationType(String s) {
		if ("C".equalsIgnoreCase(s))
			return "Child";
		else if ("D".equalsIgnoreCase(s))
			return "Physician";
		else if ("G".equalsIgnoreCase(s))
			return "Guest";
		else if ("K".equalsIgnoreCase(s))
			return "Guardian";
		else if ("M".equalsIgnoreCase(s))
			return "Main";
		else if ("O".equalsIgnoreCase(s))
			return "Other";
		else if ("P".equalsIgnoreCase(s))
			return "Prospect";
		else if ("R".equalsIgnoreCase(s))
			return "ResponsibleParty";
		else if ("S".equalsIgnoreCase(s))
			return "Spouse";
		else if ("V".equalsIgnoreCase(s))
			return "Partner";
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	public void loadImages() {


	}

	/**
	 * Index in mParentList of the next group whose picture will be requested; it rises by one per
	 * request sent.
	 */
	private int size;

	@Override
	public void onSuccess(String image) {

		if (size == getGroupCount()) {
			images.add(image);
			notifyDataSetChanged();
		} else {

			images.add(image);
			notifyDataSetChanged();
			RelatedAccounts relatedAccounts = mParentList.get(size);
			if (Util.checkNetworkStatus(context)) {

				GetMemberImagePresenterImpl presenter = new GetMemberImagePresenterImpl(
						new GetImageInteractorImpl(
								new CommuncationHelper()), RelatedAccountExpandableListAdapter.this
				);

				presenter.getMemberImage(relatedAccounts.getMemberId());
				size++;
			}
		}


	}

	/**
	 * Starts the picture chain at the current size, normally 0, and must run before any onSuccess;
	 * with an empty parent list the get call throws IndexOutOfBoundsException.
	 */
	public void loadFirstImage() {

		RelatedAccounts relatedAccounts = mParentList.get(size);
		if (relatedAccounts != null && Util.checkNetworkStatus(context)) {

			GetMemberImagePresenterImpl presenter = new GetMemberImagePresenterImpl(
					new GetImageInteractorImpl(
							new CommuncationHelper()), RelatedAccountExpandableListAdapter.this
			);

			presenter.getMemberImage(relatedAccounts.getMemberId());
			size++;
		}

	}


	/**
	 * This and the following callbacks, apart from onGetMemberInfo, only dismiss the progress
	 * dialog; their arguments are not read and no group is expanded.
	 */
	@Override
	public void onNetworkError() {
		App.getInstance().dismissProgressDialog();

	}


	@Override
	public void showErrorMessage(String s) {
		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onGetRelatedAccounts(List<RelatedAccounts> response) {

		App.getInstance().dismissProgressDialog();

	}

	@Override
	public void onGetMemberImage(List<SeriesSales> response) {

		App.getInstance().dismissProgressDialog();

	}

	/**
	 * Copies the fetched contact fields into the group object stored by the arrow tap, closes the
	 * dialog and expands that group with animation; viewGroup must be the ExpandableListView that
	 * bound the group, or the cast fails.
	 */
	@Override
	public void onGetMemberInfo(RelatedAccounts response) {
		if (relatedInfo != null) {
			relatedInfo.setBirthDate(response.getBirthDate());
			relatedInfo.setEmail(response.getEmail());
			relatedInfo.setMemberNumber(response.getMemberNumber());
			relatedInfo.setEmergencyNo(response.getEmergencyNo());
			relatedInfo.setEmergencyPhone(response.getEmergencyPhone());
		}
		App.getInstance().dismissProgressDialog();

		((ExpandableListView) viewGroup).expandGroup(groupPos, true);
	}

	@Override
	public void onResponseFailed() {
		App.getInstance().dismissProgressDialog();

	}

}
