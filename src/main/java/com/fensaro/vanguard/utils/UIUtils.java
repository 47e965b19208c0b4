/*
 * Static helpers for screen and app-state tasks. They show or hide the soft keyboard through
 * InputMethodManager, build a Basic Authorization header from a stored preference, and read an
 * asset file into a UTF-8 string. They also put a count badge on a layered icon, test whether this
 * package owns the top task or any running process, and match text against an email pattern. The
 * methods share no state: each reads what it needs from the passed Context or from App.context.
 */
package com.fensaro.vanguard.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.widget.BadgeDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public abstract class UIUtils {

    /**
     * Display software keyboard on the UI.
     *
     * @param context Runtime application context.
     */
    public static void showSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // up can hide it instead of showing it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Hide software keyboard on the UI.
     *
     * @param context Runtime application context.
     * @param view    View which has focus.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the passed view, so the view must sit in the window whose
        // input should close.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        CSIPreferences mPreferences = new CSIPreferences(App.context);
        // The stored "company" value gets ": " appended and is then Base64-encoded; e.g. "abc"
        // becomes "abc: ", which encodes to "YWJjOiA=", giving "Basic YWJjOiA=".
        String credentials = mPreferences.getString("company") + ": ";
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.DEFAULT).trim();
        headers.put("Authorization", auth);

        return headers;
    }

    /**
     * This function is used to load json file
     *
     * @param context  instance of the caller context
     * @param fileName name of the json file which needs to be loaded
     * @return json file data in string
     */

    public static String loadJSONFromRaw(Context context, String fileName) {

        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read call, so the result
            // holds at most that many bytes.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException, such as an asset name that does not exist, ends in null, so callers
            // must check for null.
            return null;
        }
        return json;
    }

    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        // An existing BadgeDrawable in the badge layer is reused and only its count changes; any
        // other drawable there, or none, is replaced by a new badge.
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate() keeps the layer change on this icon instance, so other drawables loaded from
        // the same resource are not altered.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    public static boolean isAppRunning(Context contexto) {
        ActivityManager m = (ActivityManager) contexto.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task in the returned list is examined, and an empty list gives false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList =  m.getRunningTasks(Integer.MAX_VALUE);
        if (runningTaskInfoList == null || runningTaskInfoList.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo=runningTaskInfoList.get(0);
        String topActivity = runningTaskInfo.topActivity.getPackageName();
        String strPackageName = contexto.getPackageName();
        String topPackageName= topActivity.toString();
        String packagNmae =strPackageName.toString();
        // The package names are compared ignoring case, so only the top task's package decides the
        // result.
        if (topPackageName.equalsIgnoreCase(packagNmae)) {
           return true;
        }
        return false;
    }

    public static boolean isAppInBackground(Context context){
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcess: l){
            // This uses contains rather than equals, so names like "pkg:remote" also match, and
            // the loop returns true at the first running process whose name includes this package
            // name.
            if (runningProcess.processName.contains(info.packageName)){
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String target) {
        if(null==target){
            return false;
        }else{
            return target.matches("[a-zA-Z0-9._-]{1,256}+@[a-zA-Z0-9\\-]{1,256}+(\\.[a-zA-Z0-9\\-]+)*\\.+[a-zA-Z]+");
        }
    }

}
