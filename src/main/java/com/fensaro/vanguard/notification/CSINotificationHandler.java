package com.fensaro.vanguard.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fensaro.vanguard.ui.NotificationActivity;
import com.microsoft.windowsazure.notifications.NotificationsHandler;

/**
 * Receives the pushes of the notification hub (registered by ReservationsActivity through
 * NotificationsManager) and opens NotificationActivity with them. The push data carries the
 * extras that screen reads: PushTitle, PushMessage and PushURL.
 */
public class CSINotificationHandler extends NotificationsHandler {

	@Override
	public void onReceive(Context context, Bundle bundle) {
		Intent intent = new Intent(context, NotificationActivity.class);
		// Every push key is copied as an extra, so the push keys must keep the names
		// NotificationActivity reads.
		intent.putExtras(bundle);
		// Needed because a receiver's context is not an Activity, and starting an activity from
		// such a context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
