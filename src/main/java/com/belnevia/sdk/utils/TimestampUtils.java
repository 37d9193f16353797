package com.belnevia.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times in milliseconds shown relative to now. */
public class TimestampUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** "刚刚", "N分钟前", "N小时前" within a day, else "yyyy-MM-dd HH:mm". */
    public static String compareTime(long time) {
        String recent = recent(time);
        return recent != null ? recent : format("yyyy-MM-dd HH:mm", time);
    }

    /** As compareTime, with older times as "MM-dd". */
    public static String compareTimeNoYear(long time) {
        String recent = recent(time);
        return recent != null ? recent : format("MM-dd", time);
    }

    private static String recent(long time) {
        long diff = System.currentTimeMillis() - time;
        // Times in the future and times a day or more back both fall through to the plain date.
        if (diff < 0 || diff >= 24 * HOUR) {
            return null;
        } else if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // The division floors, so 119 seconds ago shows as "1分钟前" and 23h59m shows as "23小时前".
            return diff / MINUTE + "分钟前";
        }
        return diff / HOUR + "小时前";
    }

    private static String format(String pattern, long time) {
        // A new formatter on each call means no SimpleDateFormat is shared between threads. The
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
