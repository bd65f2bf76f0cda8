// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface). No push service is reachable
// here: the client keeps its stopped/started state, and it never gets a registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** The id the push server hands out on registration: "" until then, as in the real client. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
