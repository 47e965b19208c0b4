// Stand-in for the Branch SDK's Branch: one shared instance; deep-link sessions are not tracked on
// this host.
package io.branch.referral;

import android.content.Context;

public class Branch {

    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getInstance(Context context) {
        return getAutoInstance(context);
    }
}
