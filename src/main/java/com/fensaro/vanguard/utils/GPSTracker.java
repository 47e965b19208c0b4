package com.fensaro.vanguard.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Gives the device location for the radius search: the newest last known location of the
 * enabled providers. Without the location permission, or when no provider has a location, there
 * is none and canGetLocation() is false.
 */
public class GPSTracker {

	private final Context mContext;
	private Location location;
	private AlertDialog settingsDialog;

	/**
	 * The location is read only once, here. A later fix needs a new tracker.
	 */
	public GPSTracker(Context context) {
		this.mContext = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			try {
				// true restricts this to enabled providers.
				for (String provider : locationManager.getProviders(true)) {
					Location last = locationManager.getLastKnownLocation(provider);
					// Keeps the newest fix by its time. Providers without a fix are skipped.
					if (last != null && (location == null || last.getTime() > location.getTime())) {
						location = last;
					}
				}
			} catch (SecurityException e) {
				// the location permission is not granted (yet): no location
				location = null;
			}
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	/**
	 * Check canGetLocation() first: location is null when it is false.
	 */
	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	/**
	 * Asks the user to turn location on, offering the location settings.
	 */
	public void showSettingsAlert() {
		// mContext has to be an activity, because a dialog needs its window.
		settingsDialog = new AlertDialog.Builder(mContext)
				.setTitle("Location settings")
				.setMessage("Location is not enabled. Do you want to go to the settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openSettings();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the alert.
						dialog.cancel();
					}
				})
				.show();
	}

	/**
	 * Opens the system location settings.
	 */
	public void openSettings() {
		mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	/**
	 * Closes the settings alert if this tracker is showing it.
	 */
	public void closeDialog() {
		// Does nothing when no alert was shown or it is already closed.
		if (settingsDialog != null && settingsDialog.isShowing()) {
			settingsDialog.dismiss();
		}
	}
}
