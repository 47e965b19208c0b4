/*
 * Fills the sliding drawer's list with one row per SlidingDrawerItem, each with a title and either
 * the item's own icon or, when its counter is visible, the notifications icon with a count badge
 * drawn on it. Rows are recycled, but with no holder the icon and title views are looked up again
 * on every bind.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.SlidingDrawerItem;
import com.fensaro.vanguard.ui.widget.BadgeDrawable;

import java.util.ArrayList;

public class SlidingDrawerListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<SlidingDrawerItem> navDrawerItems;

	public SlidingDrawerListAdapter(Context context,
			ArrayList<SlidingDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.drawer_list_item,
					parent, false);
		}

		ImageView iconImageView = (ImageView) convertView
				.findViewById(R.id.iv_drawermenu_icon);
		TextView titleTextView = (TextView) convertView
				.findViewById(R.id.tv_drawermenu_title);

		if (navDrawerItems.get(position).isCounterVisible()) {
			// The count is stored as text and parsed here, so a non-numeric value throws
			// NumberFormatException.
			int notificationCount = Integer.parseInt(navDrawerItems.get(
					position).getCount());

			LayerDrawable layerDrawable = (LayerDrawable) context
					.getResources().getDrawable(
							R.drawable.ic_menu_notifications);

			Drawable dr = layerDrawable
					.findDrawableByLayerId(R.id.ic_badge);

			BadgeDrawable badgeDrawable;

			// Reuses the badge already in the layer when there is one; otherwise a new badge is
			// built, and it replaces that layer below.
			if (dr != null && dr instanceof BadgeDrawable) {
				badgeDrawable = (BadgeDrawable) dr;
			} else {
				badgeDrawable = new BadgeDrawable(context);
			}
			badgeDrawable.setCount(notificationCount);

			// mutate gives this drawable state of its own, so replacing the badge layer does not
			// change other drawables loaded from the same resource.
			layerDrawable.mutate();

			layerDrawable.setDrawableByLayerId(R.id.ic_badge,
					badgeDrawable);

			iconImageView.setImageDrawable(layerDrawable);
		} else {
			// Rows without a visible counter show the item's own icon resource, which also resets
			// a recycled row that last showed the badge.
			iconImageView.setImageResource(navDrawerItems.get(position)
					.getIcon());
		}
		titleTextView.setText(navDrawerItems.get(position).getTitle());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
