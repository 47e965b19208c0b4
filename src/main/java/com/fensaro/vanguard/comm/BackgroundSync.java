/*
 * Broadcast receiver that, only while an active network exists, reads the LastOLSUpdatedTime stamp
 * that MyService writes in the same date pattern, and starts MyService once that stamp is at least
 * 24 hours old. A stored "0" skips the check; parse failures are logged and any other exception is
 * ignored.
 */
package com.fensaro.vanguard.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fensaro.vanguard.pref.CSIPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BackgroundSync extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) { // connected to the internet
			try {
				Date now = new Date();
				Date lastUpdateTime = new Date();
				Calendar nowCalendar = Calendar.getInstance();
				Calendar lastUpdateCalendar = Calendar.getInstance();
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy/MM/dd'T'hh:mm:ss", Locale.ENGLISH);

				String serverDate = new CSIPreferences(context).getKeyString("LastOLSUpdatedTime");

				// Calculating the difference since the last
				// OLS settings update, when it is available
				if (!serverDate.equals(null) && !"0".equals(serverDate)) {
					lastUpdateTime = formatter.parse(serverDate);
					long timeSinceLastUpdate = 0;

					nowCalendar.setTime(now);
					lastUpdateCalendar.setTime(lastUpdateTime);
					timeSinceLastUpdate = nowCalendar.getTimeInMillis()
							- lastUpdateCalendar.getTimeInMillis();
					// 24 hours is 86,400,000 ms: a stamp 25 hours old gives 90,000,000 and starts
					// the service, while one 23 hours old does not.
					if(timeSinceLastUpdate >= 60 * 60 *24 * 1000l){// 24-hours
						context.startService(new Intent(context, MyService.class));
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} catch(Exception e){
			}
		}

	}
}
