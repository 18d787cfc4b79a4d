/*
 * Two static helpers used when building log lines; neither keeps state.
 */
package app.util;

import android.util.Log;

/**
 * Small string helpers for log lines.
 */
public class StringHelper {
    /**
     * Logs prefix and value joined, under the given tag.
     */
    public static void logJoined(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static StringBuilder builderOf(String start) {
        // Returns a new builder per call, so appended text is never shared between callers.
        return new StringBuilder(start);
    }
}
