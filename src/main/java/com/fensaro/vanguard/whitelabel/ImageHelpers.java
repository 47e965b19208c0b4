/*
 * Chooses a bitmap subsampling factor from the image size stored in the options and a target view
 * size.
 */
package com.fensaro.vanguard.whitelabel;

import android.graphics.BitmapFactory;

public class ImageHelpers
{
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 2000x1000 image for a 500x400 target gives rounded ratios 4 and 3, and the
        // smaller one, 3, is returned; an image that fits keeps 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = (halfHeight < halfWidth) ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }
}
