package com.fensaro.vanguard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.MyaccountsReservationsInfo;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

/**
 * A flat list mixing reservation rows with date section headers. sectionHeader stores the mData
 * indices that are headers.
 */
public class CustomAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    /**
     * Items are only appended or cleared, never removed singly, so the indices stored in
     * sectionHeader stay valid.
     */
    private final ArrayList<MyaccountsReservationsInfo> mData = new ArrayList<>();
    private final TreeSet<Integer> sectionHeader = new TreeSet<>();
    private final LayoutInflater mInflater;
    private final Context context;

	public CustomAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
    }

	public void addItem(MyaccountsReservationsInfo item) {
		mData.add(item);
		notifyDataSetChanged();
	}

    /**
     * This method will clear all the data in list
     */
    public void clearAll() {
        mData.clear();
        sectionHeader.clear();
        notifyDataSetChanged();
    }

    /**
     * This method will add a section header item to the list and notifies the adapter.
     * @param item
     */
    public void addSectionHeaderItem(MyaccountsReservationsInfo item) {
		mData.add(item);
		// Records the index the header was just appended at, so getItemViewType can tell it apart
		// from ordinary rows.
		sectionHeader.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

    /**
     * This overridden method will return number of items in the list.
     * @return integer
     */
	@Override
	public int getCount() {
		return mData.size();
	}

    /**
     * This overridden method will return the specific data points within the list
     * @param position
     * @return data set at specific position
     */
	@Override
	public MyaccountsReservationsInfo getItem(int position) {
		return mData.get(position);
	}


    /**
     * This overridden method will return single row item inflated with the data in it.
     * @param position
     * @return view
     */
    @SuppressLint("ViewHolder")
    @Override
	public View getView(int position, View v, ViewGroup parent) {

		int rowType = getItemViewType(position);
        MyaccountsReservationsInfo mItem = getItem(position);
        ViewHolder holder = new ViewHolder();

		LayoutInflater inflater = mInflater;
		switch (rowType) {
		case TYPE_ITEM:
			// The layout is inflated into a throwaway RelativeLayout, and v receives that wrapper
			// rather than the row itself.
			v = inflater.inflate(R.layout.row_item_class, new RelativeLayout(context));
			TextView tvTime 		= (TextView) v.findViewById(R.id.tv_time);
			TextView tvClass 		= (TextView) v.findViewById(R.id.tv_class);
			TextView tvClassType 	= (TextView) v.findViewById(R.id.tv_classtype);
			TextView tvTrainerName 	= (TextView) v.findViewById(R.id.tv_trainername);


            String getStartTime		= mItem.getSession().getStartTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat dateformat1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

            Date mStartTime = null;
            try {
                // Start times are expected as "yyyy-MM-dd'T'HH:mm:ss", for example
                // "2020-01-05T14:30:00", which displays as "02:30 PM".
                mStartTime = dateformat.parse(getStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d("CSI", "Time is " + getStartTime);
            // When parsing fails mStartTime is still null, so the raw start time is shown instead.
            tvTime.setText(mStartTime != null ? dateformat1.format(mStartTime) : getStartTime);
            tvClass.setText(mItem.getSiteName());
            tvClassType.setText(mItem.getScheduleName());
            tvTrainerName.setText(mItem.getSession().getProvider().getProviderName());

			break;
		case TYPE_SEPARATOR:
			v = inflater.inflate(R.layout.text_seperatot_layout, new RelativeLayout(context));
			holder.textView = (TextView) v.findViewById(R.id.textSeparator);
			holder.textView.setText(mItem.getSectionHeaderDate());
            String accentBG = DynamicWhiteLabelColor.getAccentBG();
            holder.textView.setBackgroundColor(Color.parseColor(accentBG));
			break;
		}
		

		return v;
	}


    /**
     * This over-ridden method will get the id of the row item
     * @param position
     * @return row item id
     */
    @Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * This over-ridden method will give the count of the view type
     * @return view type
     */
    @Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns, TYPE_ITEM and
		// TYPE_SEPARATOR.
		return 2;
	}

    /**
     * This static class holds the view of the text view item
     */
    public static class ViewHolder {
		public TextView textView;
	}
}
