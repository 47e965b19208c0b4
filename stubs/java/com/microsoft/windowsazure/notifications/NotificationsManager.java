// Stand-in for the Azure notifications library's NotificationsManager: keeps the handler class named
// for push messages from a sender. No push service runs on this host; the host's push step (AppHost.push)
// brings a message to that class as the hub would.
package com.microsoft.windowsazure.notifications;

import android.content.Context;

public class NotificationsManager {

    public static Class<? extends NotificationsHandler> handlerClass;

    public static void handleNotifications(Context context, String senderId,
            Class<? extends NotificationsHandler> notificationsHandlerClass) {
        handlerClass = notificationsHandlerClass;
    }
}
