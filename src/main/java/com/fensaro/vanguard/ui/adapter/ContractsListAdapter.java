/*
 * Shows a list of ContractsListInfo entries as single-text rows, one per list element, with each
 * position doubling as the item id. getView recycles row views through a ViewHolder tag and builds
 * each row's text from the entry's changed date and its optional addendum type.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.ContractsListInfo;
import com.fensaro.vanguard.ui.widget.Helper;

import java.text.ParseException;
import java.util.ArrayList;

public class ContractsListAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<ContractsListInfo> listClassDetails = new ArrayList<ContractsListInfo>();

	public ContractsListAdapter(Context context, ArrayList<ContractsListInfo> listClassDetails) {
		this.context = context;
		this.listClassDetails = listClassDetails;
	}

	@Override
	public int getCount() {
		return listClassDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return listClassDetails.get(position);
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {

		ViewHolder viewHolder;
		// A new row is inflated only when the list offers no recycled view; the TextView lookup is
		// cached in the tag, so later reuses skip findViewById.
		if (convertview == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflater.inflate(R.layout.row_item_contracts, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.tvContract = (TextView) convertview.findViewById(R.id.tv_contract);

			convertview.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertview.getTag();
		}
		ContractsListInfo s = listClassDetails.get(position);

        String date = null;
        String isAddendum = "";
        // Entries without an addendum type show getDateChanged unchanged; with type "A", the date
        // goes through Helper.getDateMMDDYYYY and "(A)" is appended.
        if(s.getAddendumType() == null) {
            date  = s.getDateChanged();
        } else {
            isAddendum = "(" + s.getAddendumType() +")";
            try {
                date = Helper.getDateMMDDYYYY(s.getDateChanged());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        viewHolder.tvContract.setText(date+isAddendum);

		return convertview;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		TextView tvContract;
	}
}
