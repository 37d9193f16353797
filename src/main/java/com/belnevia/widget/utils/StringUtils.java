package com.belnevia.widget.utils;

/**
 * Counts the same way as com.belnevia.sdk.utils.StringUtils.count: null gives 0.
 */
public class StringUtils {
    /** The number of characters, 0 for null. */
    public static int count(String s) {
        return s == null ? 0 : s.length();
    }
}
