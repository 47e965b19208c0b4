/*
 * Application subclass that sets up multidex and Branch at launch and publishes itself through
 * static fields so other code can reach one shared instance. It lazily builds a single Volley
 * queue, and every request added through addToRequestQueue gets the same tag, timeout and no-cache
 * setting, so cancelPendingRequests with TAG can drop them all. Three progress-dialog fields each
 * pair with a dismiss method that clears the field only when its dialog was showing. The clear
 * methods finish whole groups of tracked activities, and a lazily created analytics tracker is
 * tagged with a stored company id on every lookup.
 */
package com.fensaro.vanguard.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fensaro.vanguard.R;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.branch.referral.Branch;

import java.util.ArrayList;

/**
 * Application class holding the shared request queue, progress dialogs and tracked activities.
 */
public class App extends MultiDexApplication {
    public static final String TAG = App.class.getSimpleName();
    private static App mInstance;
    public Activity activity;
    /**
     * Finished as groups by clearActivities, clearScheduleActivities, clearClassesActivities and
     * clearProgramActivities; this class never removes entries from any of these lists.
     */
    public ArrayList<Activity> activities = new ArrayList<>();
    public ArrayList<Activity> scheduleActivities = new ArrayList<>();
    public ArrayList<Activity> classes = new ArrayList<>();
    public ArrayList<Activity> programs = new ArrayList<>();
    public static Context context;
    /**
     * Shared by showProgressDialog and the Context overload of showProgressDialogContext, so
     * dismissProgressDialog closes whichever of the two showed it.
     */
    private ProgressDialog mProgressDialog;
    private ProgressDialog mProgressDialog2;
    private ProgressDialog mProgressDialog3;
    private com.android.volley.RequestQueue mRequestQueue;

    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * onCreate will be called once the app is launched.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mInstance = this;

        Branch.getAutoInstance(this);
    }

    /**
     * getInstance will return the class App's instance.
     */
    public static App getInstance() {
        // Synchronizing on a null monitor throws NullPointerException, so this may only be called
        // after onCreate has stored the instance.
        synchronized (mInstance) {
            return mInstance;
        }
    }

    public com.android.volley.RequestQueue getRequestQueue() {
        // Created on first use with this application as its context, then reused for every later
        // request.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // A common tag lets cancelPendingRequests(TAG) cancel every request queued through this
        // method.
        req.setTag(TAG);
        // Each request gets a 30-second timeout and no retry, so a slow server never receives the
        // same booking or payment twice.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Responses are neither served from nor written to Volley's cache, so each request reaches
        // the network.
        req.setShouldCache(false);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // There is nothing to cancel if no request has created the queue yet.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void clearActivities() {
        if (!activities.isEmpty()) {
            // Each activity is finished but stays in its list, so a later call finishes it again.
            for (Activity a : activities) {
                a.finish();
            }
        }
    }

    public void clearScheduleActivities() {
        if (!scheduleActivities.isEmpty()) {
            for (Activity a : scheduleActivities) {
                a.finish();
            }
        }

    }

    public void clearClassesActivities() {
        if (!classes.isEmpty()) {
            for (Activity a : classes) {
                a.finish();
            }
        }
    }

    // To Display the Progress Bar
    public ProgressDialog showProgressDialog(String message, Activity msgContext, boolean cancelable) {
        try {
            // Only one dialog is kept per field: a second call reuses the existing dialog and
            // ignores the new message, context and cancelable flag, unless that dialog is no
            // longer showing or its screen is closing.
            if (mProgressDialog == null || !mProgressDialog.isShowing()
                    || mProgressDialog.getOwnerActivity() != null && mProgressDialog.getOwnerActivity().isFinishing()) {
                if (!msgContext.isFinishing()) {
                    mProgressDialog = new ProgressDialog(msgContext);
                    mProgressDialog.setOwnerActivity(msgContext);
                    mProgressDialog.setMessage(message);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCancelable(cancelable);
                }
            }
            // Still null only when no dialog had ever been created and msgContext was finishing;
            // otherwise the new or kept dialog is shown.
            if (mProgressDialog != null)
                mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mProgressDialog;
    }

    public ProgressDialog showProgressDialogContext(String message, Activity msgContext, boolean cancelable) {
        try {
            // Only a null field creates a dialog, so a dialog left in the field, for example one
            // the user cancelled, is shown again with its first message and cancelable flag.
            if (mProgressDialog2 == null) {
                if (!msgContext.isFinishing()) {
                    mProgressDialog2 = new ProgressDialog(msgContext);
                    mProgressDialog2.setMessage(message);
                    mProgressDialog2.setIndeterminate(true);
                    mProgressDialog2.setCancelable(cancelable);
                }
            }
            // If the field is still null because msgContext was finishing, this call throws, the
            // catch below logs it and null is returned.
            mProgressDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mProgressDialog2;
    }

    public ProgressDialog showProgressDialogMainContext(String message, Activity msgContext, boolean cancelable) {
        try {
            // Same rules as the mProgressDialog2 version, on a separate field that only
            // dismissProgressDialogMain clears.
            if (mProgressDialog3 == null) {
                if (!msgContext.isFinishing()) {
                    mProgressDialog3 = new ProgressDialog(msgContext);
                    mProgressDialog3.setMessage(message);
                    mProgressDialog3.setIndeterminate(true);
                    mProgressDialog3.setCancelable(cancelable);
                }
            }
            mProgressDialog3.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mProgressDialog3;
    }

    // To Display the Progress Bar
    public ProgressDialog showProgressDialogContext(String message, Context msgContext, boolean cancelable) {
        try {
            // Creates a dialog only when the shared field is null; an existing dialog is shown
            // again with its original message and context.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(msgContext);
                mProgressDialog.setMessage(message);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(cancelable);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mProgressDialog;
    }

    public void dismissProgressDialogMain() {
        try {
            // The field is cleared only after a showing dialog is dismissed; a hidden dialog stays
            // referenced and the next show call reuses it.
            if (mProgressDialog3 != null && mProgressDialog3.isShowing()) {
                mProgressDialog3.dismiss();
                mProgressDialog3 = null;
            }
        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        }
    }

    public void dismissProgressDialogContext() {
        try {
            // Same clearing rule as dismissProgressDialogMain, applied to mProgressDialog2.
            if (mProgressDialog2 != null && mProgressDialog2.isShowing()) {
                mProgressDialog2.dismiss();
                mProgressDialog2 = null;
            }
        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            // Same clearing rule, applied to the dialog shared by showProgressDialog and the
            // Context overload.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        }
    }

    public void clearProgramActivities() {
        if (!programs.isEmpty()) {
            for (Activity a : programs) {
                a.finish();
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(getResources().getString(R.string.google_analytics_tracking_id));

            mTracker.enableExceptionReporting(true);
            // To enable automatic activity tracking for your app
            mTracker.enableAutoActivityTracking(true);
        }
        // The company id is read on every call; when the preference is absent, a dimension1 value
        // set earlier is not cleared here.
        CSIPreferences csiPreferences = new CSIPreferences(this);
        String companyId = csiPreferences.getString("ToTangoCompanyID", null);
        if (companyId != null) {
            mTracker.set("dimension1", companyId);
        }
        return mTracker;
    }
}
