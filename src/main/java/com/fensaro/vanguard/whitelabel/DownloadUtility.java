package com.fensaro.vanguard.whitelabel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.framework.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Download utility for downloading an image and storing it in the app's internal files directory
 */
public class DownloadUtility extends Activity {
    private String directory;
    // The image link and the name of the stored file.
    private String imageLink, destinationName;

    private static final String TAG = "CSI_DownloadUtility";
    private IDownloadComplete mIDownloadComplete;
    private Activity mCallingActivity;

    /* This method downloads an image from the server, using AsyncTask, given the location or the image as
      url and the name or the downloaded image */
    public void downloadimage(String link, IDownloadComplete callBack,Activity mainActivity) {
        download(link, null, callBack,mainActivity);
    }

    public void downloadimage(String link, String fileName, IDownloadComplete callBack,Activity mainActivity) {
        download(link, fileName, callBack,mainActivity);
    }

    /**
     * With no file name given, the text after the last "/" in the link becomes the stored file
     * name.
     */
    private void download(String link, String fileName, IDownloadComplete callBack,Activity mainActivity) {

        mIDownloadComplete = callBack;
        mCallingActivity = mainActivity;
        directory = "LoadImage";
        imageLink = link;       // image download link
        if (fileName == null || fileName.length() <= 0) {
            destinationName = imageLink.substring(imageLink.lastIndexOf("/") + 1);  // destination filename
        } else {
            destinationName = fileName;
        }
        try {
            URL url = new URL(imageLink);
            // This call deletes any earlier copy first, so the download starts only if that delete
            // succeeded.
            if (!isStillStoredAfterDelete(destinationName))           // delete any stored copy and check it is gone
            {
                if (Util.checkNetworkStatus(mCallingActivity)) {
                    App.getInstance().showProgressDialog("Loading..", mainActivity, false);   // progress dialog shown during image download
                    new DownloadImageTask().execute(url);               // the given url is passed, and the AsyncTask is started to run in the background
                } else {
                    // network is slow or low
                    Toast.makeText(mCallingActivity, "Network is Slow or Check Your Network Connectivity", Toast.LENGTH_SHORT).show();
                    // The callback still fires when offline, so callers continue without a fresh
                    // image.
                    mIDownloadComplete.onDownloadComplete();
                }
                Log.v("log_tag", "if");
                // The folder is created after the task starts; saveFile also creates it before
                // writing.
                File folder = new File(App.context.getFilesDir(), directory);     // create a folder for storing the image
                folder.mkdirs();
                Log.v("log_tag", "Directory created");
            }

        } catch (MalformedURLException e) {
            Log.v(TAG, e.toString());
        }
    }

    private class DownloadImageTask extends AsyncTask<URL, Integer, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Bitmap doInBackground(URL... urls) {
            try {
                URL url = urls[0];
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();                      // open a connection to the url passed
                final int length = conn.getContentLength();                                             // get content length
                // The data is read through url.getContent() rather than through conn, so the
                // reported length comes from the first connection.
                final InputStream inputStream = (InputStream) url.getContent();                                    // create an inputstream from the url opened as object
                final byte[] buffer = new byte[8192];
                final ByteArrayOutputStream output = new ByteArrayOutputStream();

                long total = 0;
                int count;
                // reading file content a chunk at a time into buffer, and updating onto UI for progress status
                while ((count = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    if (length > 0) {
                        // Progress is reported only when the server gives a length, capped at 100;
                        // for example 4096 of 8192 bytes gives 50.
                        publishProgress(new Integer[]{(int) Math.min(100L, total * 100L / length)});
                    }
                }
                // Convert the Bytes read to a Bitmap
                final byte[] data = output.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    Log.i(TAG, "Bitmap created");
                } else {
                    Log.i(TAG, "Bitmap not created");
                }
                inputStream.close();

                return bitmap;
            } catch (final MalformedURLException e) {
                Log.e(TAG, "Malformed exception" + e.toString());
            } catch (final IOException e) {
                Log.e(TAG, "IOException" + e.toString());
            } catch (Exception e) {
                Log.e(TAG, "Exception" + e.toString());
            }
            return null;
        }

        protected void onPostExecute(Bitmap result) {

            // Runs on the UI thread: the dialog is closed, a decoded bitmap is stored, and the
            // callback fires even when the download failed.
            App.getInstance().dismissProgressDialog();                      // save the downloaded image to internal storage after download is complete
            if (result != null)
                try {
                    saveToSDCard(result, destinationName);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            mIDownloadComplete.onDownloadComplete();
        }
    }

    public void saveToSDCard(Bitmap bitmap, String filename) throws IOException {
        saveFile(bitmap, filename);
    }

    // to save the file to the app's internal files directory
    private void saveFile(Bitmap bm, String fileName) throws IOException {
        File dir = new File(App.context.getFilesDir(), directory);
        // File.delete removes a directory only when it is empty, so an existing folder holding
        // files stays in place.
        if (dir.isDirectory()) {
            dir.delete();
        }
        dir.mkdirs();
        File file = new File(dir, fileName);                      // object of file for streaming of the image to storage

        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, outStream);// write bitmap to the file as PNG
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // deletes the stored copy of the given file, then reports whether it still exists

    private boolean isStillStoredAfterDelete(String fileName) {
        File file = new File(App.context.getFilesDir(), directory);
        File fileToDelete = new File(file, fileName);
        if (fileToDelete != null) {
            fileToDelete.delete();
        }
        return fileToDelete.exists();
    }
}
