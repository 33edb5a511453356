/*
 * Sends messages to the Android info log under the tag "info".
 */
package white.simplicity.babymath.util;

import android.util.Log;

public final class Logger {

    public static void info(String message) {
        Log.i("info", message);
    }
}
