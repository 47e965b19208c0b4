// Stand-in for the Azure notifications library's NotificationsManager: names the handler class for
// push messages from a sender. No push service runs on this host, so no message reaches it.
package com.microsoft.windowsazure.notifications;

import android.content.Context;

public class NotificationsManager {

    public static void handleNotifications(Context context, String senderId,
            Class<? extends NotificationsHandler> notificationsHandlerClass) {
    }
}
