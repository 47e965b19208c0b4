/*
 * Fills a fixed three-cell grid of search options (location, age, instructor), each drawn on an
 * icon background. An icon found by name is used if it exists; otherwise the bundled drawable is
 * used. When the site count is 1, the first cell gets a plain hint background and the others use
 * the accent color. These colors are applied only when a cell is first inflated. The shared
 * rowView field carries the freshly inflated cell into the color helpers, so they must run right
 * after inflation inside getView.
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

public class ProgramsGridAdapter extends BaseAdapter {

	private final Context mContext;
	/**
	 * Background drawables, aligned by index with TEXT_IDS; a nonzero looked-up identifier is
	 * used, otherwise the bundled drawable.
	 */
	private int[] IMAGE_IDS;
	private static final String[] TEXT_IDS = { "LOCATION", "AGE", "INSTRUCTOR" };
	/**
	 * Written by getView and read by the color helpers, which style whatever row it holds at that
	 * moment.
	 */
	private View rowView;
	/**
	 * Site count set by the caller; it should be set before cells inflate, since colors are chosen
	 * only at inflation.
	 */
	private int siteSize;

	public ProgramsGridAdapter(Context context) {
		mContext = context;
		IMAGE_IDS = new int[] {
				IconHelpers.getImageIdentifier(mContext, "location")!=0?IconHelpers.getImageIdentifier(mContext, "location"):R.drawable.location,
				IconHelpers.getImageIdentifier(mContext, "age")!=0?IconHelpers.getImageIdentifier(mContext, "age"):R.drawable.age,
				IconHelpers.getImageIdentifier(mContext, "instructor")!=0?IconHelpers.getImageIdentifier(mContext, "instructor"):R.drawable.instructor };
	}

	@Override
	public int getCount() {
		return TEXT_IDS.length;
		}

	@Override
	public Object getItem(final int position) {
		// The cells have no backing objects, so there is nothing to return.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
		}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		rowView = convertView;
		ListRecordHolder viewholder = new ListRecordHolder();
		LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   
		if (rowView == null) {
				
				rowView = inflator.inflate(R.layout.row_item_search_grid, parent, false);
				viewholder.btnsearchitem = (TextView) rowView.findViewById(R.id.btn_searchitem);

			// With siteSize 1, cell 0 gets the hint background; with any other size, every cell
			// gets the accent background.
			if (position == 0&&siteSize==1) {
				setWhiteBackground();
			} else {
				setwhiteLabelColor();
			}
			
			rowView.setTag(viewholder);
		}else {

				viewholder = (ListRecordHolder) rowView.getTag();
			}
			
		// Text and background icon are set on every bind, so recycled cells still show the label
		// for their position.
		viewholder.btnsearchitem.setText(TEXT_IDS[position]);
		viewholder.btnsearchitem.setBackgroundResource(IMAGE_IDS[position]);
		return rowView;
	}
	
	private void setWhiteBackground() {
		
		LinearLayout mainlayout = (LinearLayout) rowView.findViewById(R.id.ll_mainrowlayout);
		TextView textTitle = (TextView) rowView.findViewById(R.id.btn_searchitem);
		
		mainlayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_hint));
			textTitle.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		}
		
	private void setwhiteLabelColor() {
			
		LinearLayout mainlayout = (LinearLayout) rowView.findViewById(R.id.ll_mainrowlayout);
		TextView textTitle = (TextView) rowView.findViewById(R.id.btn_searchitem);
			
			mainlayout.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
			textTitle.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
		}

	private static class ListRecordHolder {
		TextView btnsearchitem;
	}

	public void setSiteSize(final int listSize) {
		siteSize=listSize;
		}
}
