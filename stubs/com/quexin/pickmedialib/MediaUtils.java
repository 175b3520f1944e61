// Stand-in for pickmedialib's MediaUtils: media time as text.
package com.quexin.pickmedialib;

import java.util.Locale;

public class MediaUtils {

    /** "mm:ss", or "hh:mm:ss" from one hour up. */
    public static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The prefix followed by the span from startMs to endMs. */
    public static String formatDuration(String prefix, long endMs, long startMs) {
        return prefix + formatTime(endMs - startMs);
    }
}
