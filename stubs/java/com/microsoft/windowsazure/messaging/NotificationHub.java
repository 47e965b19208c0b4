// Stand-in for the Azure Notification Hubs SDK's NotificationHub: registering a device's push handle
// with tags gives a registration; no hub is contacted on this host.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

public class NotificationHub {

    private final String notificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        this.notificationHubPath = notificationHubPath;
    }

    public Registration register(String pnsHandle, String... tags) {
        return new Registration(notificationHubPath + ":" + pnsHandle);
    }
}
