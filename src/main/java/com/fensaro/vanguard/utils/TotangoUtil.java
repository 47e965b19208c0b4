package com.fensaro.vanguard.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.whitelabel.ToTangoServiceHandler;

/**
 * ToTango handlers and events
 */
@SuppressWarnings("deprecation")
public abstract class TotangoUtil {

    /**
     * Method to register a ToTango event
     *
     * @param context    Context of the app
     * @param totangoEvent Type of event to register into ToTango
     */
    public static void getToTangoTouchEvent(final Context context, final String totangoEvent) {
        // The company ID is read on the calling thread. Only the request runs in the background.
        CSIPreferences defaultPreference = new CSIPreferences(context);
        final String companyId = defaultPreference.getString("ToTangoCompanyID");

        // Runs off the calling thread; the anonymous task holds context until doInBackground
        // finishes.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ToTangoServiceHandler toTangoServiceHandler = new ToTangoServiceHandler(context,
                        companyId, totangoEvent);
                toTangoServiceHandler.getToTangoRequest();
                return null;
            }
        }.execute();
    }
}
