/*
 * Loads the logo PNG that is stored in the LoadImage folder under the app's files directory.
 * Returns null when the file is missing, when decoding fails, or when any exception is thrown.
 */
package com.fensaro.vanguard.whitelabel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fensaro.vanguard.app.App;

import java.io.File;

public class CompanyLogo {

    public static Bitmap getLogo() {
        try {
            String logoName = "company-logo.png";
            String myPath = String.format("%s/LoadImage/%s", App.context.getFilesDir(), logoName);
            File imageFile = new File(myPath);
            Bitmap bitmap;
            if (!imageFile.exists()) {
                return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // RGB_565 takes 2 bytes per pixel and keeps no alpha, so transparent areas of the logo
            // come out opaque.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            bitmap = BitmapFactory.decodeFile(myPath, options);

            return bitmap;
        } catch (Exception e) {
            Log.i("CompanyLogo", e.toString());
            return null;
        }
    }

}
