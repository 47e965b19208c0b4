/*
 * Decodes the background.png saved in the app's LoadImage folder on a worker thread and sets it as
 * the background of the given layout. When the file is missing or cannot be decoded, it uses the
 * bundled bg drawable instead. The file name is the same one the white-label configuration passes
 * to its background download, so after setup has run this shows the brand background.
 */
package com.fensaro.vanguard.whitelabel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;

import java.io.File;
import java.net.URL;

public class SetBackgroundImageTask extends AsyncTask<URL, Integer, Bitmap> {

    /**
     * Only one of these two layouts is set, depending on which constructor was used; onPostExecute
     * applies the result to whichever is non-null.
     */
    RelativeLayout mParentRelativeLayout;
    LinearLayout mParentLinearLayout;

    public SetBackgroundImageTask(RelativeLayout parentRelativeLayout) {
        mParentRelativeLayout = parentRelativeLayout;
    }

    /**
     * This constructor leaves the RelativeLayout null, so doInBackground throws and onPostExecute
     * applies the fallback drawable to the LinearLayout.
     */
    public SetBackgroundImageTask(LinearLayout parentLinearLayout){
        mParentLinearLayout = parentLinearLayout;
    }

    @Override
    protected Bitmap doInBackground(URL... params) {
        try {
            String imagePath = String.format("%s/LoadImage/%s", App.context.getFilesDir(), "background.png");

            File bgImageFile = new File(imagePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            // The subsampling is sized to the RelativeLayout's current width and height; when the
            // file does not exist, the method falls through to the null return below.
            options.inSampleSize = ImageHelpers.calculateInSampleSize(options, mParentRelativeLayout.getWidth(), mParentRelativeLayout.getHeight());

            if(bgImageFile.exists()){
              return BitmapFactory.decodeFile(imagePath, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }


        return null;
    }


    @Override
    protected void onPostExecute(Bitmap result) {
        // A null result, whether from a missing file, an exception or running out of memory, shows
        // R.drawable.bg.
        View parent = mParentRelativeLayout != null ? mParentRelativeLayout : mParentLinearLayout;

        if (result == null) {
            parent.setBackgroundResource(R.drawable.bg);
        } else {
            BitmapDrawable background = new BitmapDrawable(result);
            parent.setBackgroundDrawable(background);
        }
    }
}
