// Stand-in for the JPush push client's JPushInterface: not the client (it is not served); lets the
// app's code run. There is no push server here, so init registers nowhere and only logs in debug mode.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sDebug) {
            Log.d("JPush", "init " + context.getPackageName() + ": no push server in this build");
        }
    }
}
