/*
 * Has one static method per level. log() writes at verbose, the lowest priority, below debug. All
 * of them share TAG, so logcat output can be filtered by it.
 */
package logging;

import android.util.Log;

/**
 * The app's log, written to android.util.Log under one tag.
 */
public final class AppLog {
    private static final String TAG = "QXController";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.v(TAG, message);
    }
}
