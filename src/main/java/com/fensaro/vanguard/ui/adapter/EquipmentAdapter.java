/*
 * Shows Equipment entries as cells holding a name, an image decoded from Base64, a check mark on
 * the selected position and an overlay on booked items. getView inflates each cell once, sizes it
 * by screen density, and reuses it through a ViewHolder tag. setSelectedPosition only stores the
 * index, so cells show the new selection only when they are next bound. setwhiteLabelColor relies
 * on getView having just stored the current row in the view field.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.Equipment;
import com.fensaro.vanguard.utils.BitmapUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.ArrayList;
import java.util.List;

public class EquipmentAdapter extends ArrayAdapter<Equipment> {
    private final Context mContext;
    private List<Equipment> mEquipmentList = new ArrayList<>();
    private final DisplayMetrics metrics;
    /**
     * Row currently being bound; getView assigns it before calling setwhiteLabelColor, which reads
     * it.
     */
    private View view;
    /**
     * Selected position; -1 matches no row, so no check mark shows until setSelectedPosition is
     * called.
     */
    private int pos = -1;

    /**
     * constructor initializing layout and sites list
     *
     * @param context
     * @param resource
     * @param objects
     */
    public EquipmentAdapter(Context context, int resource, List<Equipment> objects) {
        super(context, resource, objects);
        mContext = context;
        mEquipmentList = objects;
        metrics = mContext.getResources().getDisplayMetrics();
    }

    public void setSelectedPosition(int pos) {
        this.pos = pos;
    }

    /**
     * over riding getview and updating the views in layout
     * setting values and layout params from code.
     * inside based on the screen densitiy the icon,layout sizes will change
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Equipment equipment = mEquipmentList.get(position);
        ViewHolder viewHolder;
        view = convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.row_equipment, parent, false);
            viewHolder.ivEquipment = (ImageView) view.findViewById(R.id.iv_eq);
            viewHolder.tvEquipmentName = (TextView) view.findViewById(R.id.desc);
            viewHolder.ivCheckMark = (ImageView) view.findViewById(R.id.iv_check);
            viewHolder.rlSiteName = (RelativeLayout) view.findViewById(R.id.rl_equp);
            viewHolder.vwBlurred = view.findViewById(R.id.vw_blurred);
            // metrics.density is a scale relative to 160 dpi, so multiplying by 160 gives the
            // density in dpi. For example, density 2.0 gives 320, which falls in the middle band
            // and makes the cell 290 by 290 pixels. Values above 320 get 455 by 455.
            int density = (int) (metrics.density * 160f);
            ViewGroup.LayoutParams params = viewHolder.rlSiteName.getLayoutParams();
            if (density <= 240) {
                params.height = 195;
                params.width = 195;
            } else if (density <= 320) {
                params.height = 290;
                params.width = 290;
            } else {
                params.height = 455;
                params.width = 455;
            }
            viewHolder.rlSiteName.setLayoutParams(params);
            viewHolder.tvEquipmentName.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Hides the check first because a recycled cell may still show the mark from another
        // position; only the selected position turns it back on.
        viewHolder.ivCheckMark.setVisibility(View.GONE);
        if (position == pos) {
            viewHolder.ivCheckMark.setVisibility(View.VISIBLE);
        }

        // Any nonzero isBooked value shows the overlay; INVISIBLE rather than GONE keeps the
        // overlay's space in the layout.
        if (equipment.isBooked() == 0) {
            viewHolder.vwBlurred.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.vwBlurred.setVisibility(View.VISIBLE);
        }
        viewHolder.tvEquipmentName.setText(equipment.getEquipmentName());
        // The image field holds Base64 text; its decoded bytes go to BitmapUtils with a target
        // size of 100 by 100.
        byte[] decodedString = Base64.decode(equipment.getImage(), Base64.DEFAULT);

        viewHolder.ivEquipment.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(decodedString, 100, 100));
        // Must stay after the view field is assigned above, because setwhiteLabelColor reads it.
        setwhiteLabelColor();

        return view;
    }

    private static class ViewHolder {
        private TextView tvEquipmentName;
        private ImageView ivEquipment, ivCheckMark;
        private RelativeLayout rlSiteName;
        private View vwBlurred;
    }

    /**
     * Paints the current row's description area with the accent background and applies the accent
     * colour to the check_icon drawable with MULTIPLY blending.
     */
    private void setwhiteLabelColor() {
        view.findViewById(R.id.rl_desc).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        Drawable currentDrawable = mContext.getResources().getDrawable(R.drawable.check_icon);
        currentDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()), PorterDuff.Mode.MULTIPLY));

    }

    @Override
    public int getCount() {
        return mEquipmentList.size();
    }

    @Override
    public Equipment getItem(int position) {
        return mEquipmentList.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
