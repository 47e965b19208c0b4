package com.fensaro.vanguard.ui.adapter;

import android.content.Context;

import com.fensaro.vanguard.dataobjects.transfer.GetServiceAllSSByMemTypeId;

import java.util.List;

/**
 * The series-sales purchase list of the booking flow; the same list as
 * GetServiceAllSSByMemTypeIdAdapter.
 */
public class GetAllSSByMemTypeIdBookingAdapter extends GetServiceAllSSByMemTypeIdAdapter {

	/**
	 * Adds no behavior. The layout, tick and tap-to-toggle all come from the parent.
	 */
	public GetAllSSByMemTypeIdBookingAdapter(Context context, List<GetServiceAllSSByMemTypeId> ssList) {
		super(context, ssList);
	}
}
