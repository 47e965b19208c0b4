/*
 * Loads a saved image on a background thread and sets it as a LinearLayout's background, falling
 * back to the bundled bg drawable when nothing can be decoded. doInBackground takes a file from
 * the LoadImage folder in app storage and sizes the decode to the layout. onPostExecute then
 * applies the bitmap on the UI thread.
 */
package com.fensaro.vanguard.whitelabel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.LinearLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;

import java.io.File;
import java.net.URL;

public class LinearLayoutSetImageTask extends AsyncTask<URL, Integer, Bitmap> {

    LinearLayout rlmainscreen;

    public LinearLayoutSetImageTask(LinearLayout rlmainscreen) {
        this.rlmainscreen = rlmainscreen;
    }


    @Override
    protected Bitmap doInBackground(URL... params) {
        try {
            File sdCardRoot = new File(App.context.getFilesDir() + "/LoadImage/");

            // listFiles returns null when the folder does not exist; an empty folder instead makes
            // files[0] throw, and the catch turns that into a null result.
            File[] files = sdCardRoot.listFiles();
            if (files == null) {
                return null;
            }

            // The first entry from listFiles is used; that order is not defined, so with several
            // files in the folder any one of them may be shown.
            Log.i("sdcard file name", "%%%%%%%%%%%%%%%%" + files[0].getName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // RGB_565 takes two bytes per pixel instead of four and drops alpha, which halves
            // memory compared with the default ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither=true;
            options.inSampleSize = calculateInSampleSize(options, rlmainscreen.getWidth(), rlmainscreen.getHeight());


            Bitmap bitmap =  BitmapFactory.decodeFile(App.context.getFilesDir() + "/LoadImage/" +files[0].getName(),options);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onPostExecute(Bitmap result) {

        if (result == null) {
            rlmainscreen.setBackgroundResource(R.drawable.bg);
        } else {
            BitmapDrawable background = new BitmapDrawable(result);
            rlmainscreen.setBackgroundDrawable(background);
        }
    }






    /**
     * Same computation as ImageHelpers.calculateInSampleSize: round the height and width ratios
     * and keep the smaller one, or return 1 when the image fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = (halfHeight < halfWidth) ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }
}
