/*
 * Shows a grid of SiteList entries as square tiles with the site name, a multi-line address, an
 * optional distance and map icon, and a call button that dials the site's first phone number.
 * getView builds or recycles each tile, and the showLocation flag, set through
 * changeLocationStatus, decides whether the distance and map icon appear. The call handler cleans
 * the number, stores it in the phoneNumber field and, on API 23 and up, has SearchActivity obtain
 * the call permission before dialing. makeCall dials whatever number that field last held.
 */
package com.fensaro.vanguard.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.ui.SearchActivity;
import com.fensaro.vanguard.utils.IconHelpers;

import java.util.ArrayList;
import java.util.List;

public class SearchGridAdapter extends ArrayAdapter<SiteList> {
    List<SiteList> mSiteList = new ArrayList<SiteList>();
    private DisplayMetrics metrics;
    private String phoneNumber;
    /**
     * Request code passed to requestPermissions when asking for the call permission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 120;
    private final SearchActivity mContext;
    private boolean showLocation;

    public SearchGridAdapter(SearchActivity mContext, int textViewResourceId, List<SiteList> list) {
        super(mContext, textViewResourceId, list);
        this.mContext = mContext;
        this.mSiteList = list;
        metrics = mContext.getResources().getDisplayMetrics();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        final View rowView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView  = LayoutInflater.from(mContext).inflate(R.layout.row_item_site, parent, false);
            viewHolder.tvSiteName = (TextView) rowView.findViewById(R.id.tv_site_name);
            viewHolder.tvSiteAddress = (TextView) rowView.findViewById(R.id.tv_site_address);
            viewHolder.tvSiteDistance = (TextView) rowView.findViewById(R.id.tv_site_distance);
            viewHolder.ivMap = (ImageView) rowView.findViewById(R.id.iv_map_location);
            viewHolder.ivCall = (ImageView) rowView.findViewById(R.id.iv_call);
            viewHolder.rlSiteName = (RelativeLayout) rowView.findViewById(R.id.parent_relative);
            IconHelpers.setThemedIconResource(mContext, (ImageView) rowView.findViewById(R.id.iv_map_location), "ic_site");
            // Turns the density scale into dots per inch, e.g. a density of 2.0 gives 320.
            int densityDpi = (int) (metrics.density * 160f);

            android.view.ViewGroup.LayoutParams params = viewHolder.rlSiteName.getLayoutParams();
            // Every density branch sizes the tile to half the screen width on both sides, so a
            // screen 1080 pixels wide gives tiles of 540 by 540.
            if (densityDpi <= 240) {
                params.height = metrics.widthPixels / 2;
                params.width = metrics.widthPixels / 2;
            } else if (densityDpi <= 320) {
                params.height = metrics.widthPixels / 2;
                params.width = metrics.widthPixels / 2;
            } else if (densityDpi <= 520) {
                params.height = metrics.widthPixels / 2;
                params.width = metrics.widthPixels / 2;
            } else {
                params.height = metrics.widthPixels / 2;
                params.width = metrics.widthPixels / 2;
            }

            viewHolder.rlSiteName.setLayoutParams(params);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        final SiteList siteInfo = mSiteList.get(position);
        viewHolder.tvSiteName.setText(siteInfo.getSiteName() +"\n");

        // Puts each comma-separated part of the address on its own line, e.g. "12 Main St,
        // Springfield" becomes "12 Main St,\nSpringfield".
        viewHolder.tvSiteAddress.setText(siteInfo.getSiteAddress().replaceAll(", " , ",\n").trim());
        viewHolder.tvSiteDistance.setText(siteInfo.getRelativeDistance());
        // Visibility is set on every bind, not only on inflate, because a recycled tile keeps the
        // visibility of the site it showed last.
        if (showLocation) {
            viewHolder.tvSiteDistance.setVisibility(View.VISIBLE);
            viewHolder.ivMap.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSiteDistance.setVisibility(View.GONE);
            viewHolder.ivMap.setVisibility(View.GONE);
        }



        // A blank or whitespace-only number disables the button; the click listener set below is
        // still attached, but a disabled view does not dispatch the click.
        if (siteInfo.getSitePhone1().trim().length() == 0) {
            viewHolder.ivCall.setOnClickListener(null);
            viewHolder.ivCall.setEnabled(false);
            viewHolder.ivCall.setBackgroundResource(R.drawable.ic_phone_disable);
        } else {
            viewHolder.ivCall.setEnabled(true);
            viewHolder.ivCall.setBackgroundResource(R.drawable.ic_phone_enable);
        }

        viewHolder.ivMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Only ActivityNotFoundException is caught and logged, which covers a device with
                // nothing able to handle the call intent.
                try {
                    Intent in1 = new Intent(Intent.ACTION_CALL);
                    phoneNumber = siteInfo.getSitePhone1();
                    // Strips all whitespace first, so "555 123 4567 Ext. 89" becomes
                    // "5551234567Ext.89", and the cut at "Ext." below leaves "5551234567".
                    if (phoneNumber.matches("(?s).*\\s.*")) {
                        phoneNumber = phoneNumber.replaceAll("\\s+", "");
                    }
                    if (phoneNumber.indexOf("Ext.") != -1) {
                        phoneNumber = phoneNumber.substring(0, phoneNumber.indexOf("Ext."));
                        Log.e("CSI", "SearchAdapter" + phoneNumber);

                    }
                    // From API 23 the call permission is checked at runtime; on earlier versions
                    // it is granted at install, so the call goes straight out.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (mContext.checkSelfPermission(Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When no rationale is to be shown, the activity's dialog appears
                            // first and only its OK button requests the permission; otherwise the
                            // permission is requested at once. Both paths return before dialing,
                            // so this click does not place the call.
                            if (!mContext.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                                mContext.showMessageOKCancel(mContext.getResources()
                                        .getString(R.string.call_access_msg), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mContext.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                                REQUEST_CODE_ASK_PERMISSIONS);
                                    }
                                });
                                return;
                            }
                            mContext.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                    REQUEST_CODE_ASK_PERMISSIONS);
                            return;
                        }
                        in1.setData(Uri.parse("tel:" + phoneNumber));
                        mContext.startActivity(in1);
                    } else {
                        in1.setData(Uri.parse("tel:" + phoneNumber));
                        mContext.startActivity(in1);
                    }
                } catch (ActivityNotFoundException ex) {
                    Log.e("SearchAdapter", "SearchAdapter", ex);

                }


            }
        });
        return rowView;

    }


    /**
     * Matches an optional minus sign, digits and an optional fraction, e.g. "-3.5" matches while
     * "3." and "+3" do not.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }
    /**
     * Dials the number stored by the most recent click on a call button, without the permission
     * check that the click handler makes.
     */
    public void makeCall() {
        Intent in1 = new Intent(Intent.ACTION_CALL);
        in1.setData(Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(in1);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Count and items are read from mSiteList, the same list given to the superclass.
        return mSiteList.size();
    }

    @Override
    public SiteList getItem(int position) {
        return mSiteList.get(position);
    }

    private static class ViewHolder {
        private TextView tvSiteName;
        private TextView tvSiteAddress;
        private TextView tvSiteDistance;
        private ImageView ivMap;
        private ImageView ivCall;
        private RelativeLayout rlSiteName;
    }

    /**
     * Takes effect as rows are next bound; tiles already on screen change only once the grid
     * redraws, e.g. after notifyDataSetChanged.
     */
    public void changeLocationStatus(boolean showLocation) {
        this.showLocation = showLocation;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
