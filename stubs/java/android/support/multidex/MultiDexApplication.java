// Stand-in for the multidex support library's MultiDexApplication: an Application; MultiDex.install
// has nothing to do on this host.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
