// Stand-in for Google Play services' GoogleCloudMessaging: registration gives an id that stays the
// same for this app and sender; no message is ever delivered on this host.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) {
        return "gcm-" + UUID.nameUUIDFromBytes((context.getPackageName() + ":" + String.join(",", senderIds)).getBytes());
    }
}
