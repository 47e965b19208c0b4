// Stand-in for the support library's ContextCompat (newer than support-v4 r7): the one permission
// check the app makes, answered by the framework.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
