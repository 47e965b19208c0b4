// Stand-in for the Azure notifications library's NotificationsHandler: the base of the app's handler,
// whose onReceive is given each push message's extras.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsHandler {

    public void onReceive(Context context, Bundle bundle) {
    }
}
