/*
 * Static wrappers that pass a tag, a message and a throwable straight to android.util.Log at
 * debug, info, warn or error level.
 */
package logging;

import android.util.Log;

/** Tagged log lines with an optional throwable, as NetworkRouteTask writes them. */
public final class Log2 {
    public static void debug(String tag, String message, Throwable tr) {
        Log.d(tag, message, tr);
    }

    public static void info(String tag, String message, Throwable tr) {
        Log.i(tag, message, tr);
    }

    /**
     * warning and warn make the same call, both at Log.w's warn level.
     */
    public static void warning(String tag, String message, Throwable tr) {
        Log.w(tag, message, tr);
    }

    public static void warn(String tag, String message, Throwable tr) {
        Log.w(tag, message, tr);
    }

    public static void error(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }
}
