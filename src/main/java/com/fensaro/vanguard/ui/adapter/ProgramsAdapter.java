/*
 * Shows program categories as square tiles with a title, an optional preview image and a check
 * mark on the selected position. Preview images are fetched one at a time through a presenter that
 * calls back into this adapter. loadFirstImage requests the first category's image. Each onSuccess
 * stores the returned Base64 string and requests the next category's image, so images arrive in
 * list order. Tiles draw images only once every category has one. clearImages resets the sequence
 * so loading can start again from the first item.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.GetMemberImagePresenterImpl;
import com.fensaro.vanguard.services.GetImageInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.SliderView;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;

import java.util.ArrayList;
import java.util.List;

public class ProgramsAdapter extends ArrayAdapter<ProgramCategory> implements SliderView {

    private final Context mContext;
    /**
     * Index of the next category to request; it also equals the number of requests made so far.
     */
    private int nextImageIndex;
    private List<ProgramCategory> mProgramsList = new ArrayList<>();
    private DisplayMetrics metrics;
    /**
     * Base64 image strings in arrival order, one per category, aligned by index with
     * mProgramsList.
     */
    private List<String> images = new ArrayList<>();
    /**
     * A value of -1 means no row shows the check mark.
     */
    private int mPosition = -1;

    public void setSelectedPosition(int position) {
        mPosition = position;
    }

    public void clearImages() {
        images.clear();
        // Reset together with the images so the next loadFirstImage counts from the first category
        // again.
        nextImageIndex = 0;
    }

    public ProgramsAdapter(Context context, int iResourceID, ArrayList<ProgramCategory> alProgramList) {
        super(context, iResourceID, alProgramList);
        this.mContext = context;
        // Same list object as the superclass, and it is what getCount and getItem read.
        mProgramsList = alProgramList;
        metrics = mContext.getResources().getDisplayMetrics();
    }

    private static class ViewHolder {
        private ImageView iVProgramPreview;
        private TextView tvProgramTitle;
        private ImageView ivProgramCheckMark;
        private RelativeLayout rlSiteName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View rowView = convertView;


        if (rowView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.row_item_programs, parent, false);

            final RelativeLayout relLayout = (RelativeLayout) rowView.findViewById(R.id.rl_program_title);
            relLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_white_transparent));

            viewHolder.iVProgramPreview = (ImageView) rowView.findViewById(R.id.iv_program_preview);
            viewHolder.tvProgramTitle = (TextView) rowView.findViewById(R.id.tv_program_title);
            viewHolder.ivProgramCheckMark = (ImageView) rowView.findViewById(R.id.iv_program_check);
            viewHolder.rlSiteName = (RelativeLayout) rowView.findViewById(R.id.rl_prog);

            // Tile size in pixels chosen by screen density
            final int dpi = (int)(metrics.density * 160.0F);
            final ViewGroup.LayoutParams params = viewHolder.rlSiteName.getLayoutParams();
            if(dpi <= 240) {
                params.height = 195;
                params.width = 195;
            } else if(dpi <= 320) {
                params.height = 290;
                params.width = 290;
            } else {
                params.height = 455;
                params.width = 455;
            }
            viewHolder.rlSiteName.setLayoutParams(params);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Hidden first because a recycled row may still show the check mark from another position.
        viewHolder.ivProgramCheckMark.setVisibility(View.GONE);

        if(position == mPosition) {
            viewHolder.ivProgramCheckMark.setVisibility(View.VISIBLE);
        }

        final ProgramCategory category = getItem(position);
        viewHolder.tvProgramTitle.setText(category.getCategoryName());


        // Images are drawn only when every category has one; otherwise the image view keeps
        // whatever bitmap the recycled row last held.
        if (!images.isEmpty() && images.size() == mProgramsList.size() && images.get(position) != null) {
            final byte[] data = Base64.decode(images.get(position), Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            viewHolder.iVProgramPreview.setImageBitmap(bitmap);
        }

        Drawable check = mContext.getResources().getDrawable(R.drawable.check_icon);
        check.setColorFilter(new PorterDuffColorFilter(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()), PorterDuff.Mode.MULTIPLY));

        return rowView;
    }

    @Override
    public int getCount() {
        return mProgramsList.size();
    }

    @Override
    public ProgramCategory getItem(int position) {
        return mProgramsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String imageData) {

        // With three categories: loadFirstImage requests item 0 (index 1), then callbacks request
        // items 1 and 2 (index 3). The third callback finds index equal to the count, stores the
        // last image and returns before getItem would read past the end.
        if(nextImageIndex == getCount()) {
            images.add(imageData);
            notifyDataSetChanged();
            return;
        }

        images.add(imageData);
        notifyDataSetChanged();
        ProgramCategory projListItem = getItem(nextImageIndex);

        // When offline, no request is made and the index is not advanced, so the loading sequence
        // stops at this image.
        if (Util.checkNetworkStatus(mContext)) {
            new GetMemberImagePresenterImpl(new GetImageInteractorImpl(new CommuncationHelper()), this)
                    .getCategoryImage(projListItem.getCategoryGuid());
            nextImageIndex = nextImageIndex + 1;
        }

    }

    public void loadFirstImage() {
        // The list must be non-empty, because getItem(0) indexes it directly.
        ProgramCategory projListItem = getItem(0);
        if(projListItem != null && Util.checkNetworkStatus(mContext)) {
            new GetMemberImagePresenterImpl(new GetImageInteractorImpl(new CommuncationHelper()), this)
                    .getCategoryImage(projListItem.getCategoryGuid());
            nextImageIndex = nextImageIndex + 1;
        }
    }

    /**
     * Failures are ignored, so a failed request ends the image sequence without a retry.
     */
    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onResponseFailed() {

    }
}
