package com.belnevia.sdk.utils;

public class StringUtils {
    /**
     * True only for null or zero length. Unlike isBlank, "  " counts as not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The number of characters, 0 for null. */
    public static int count(String s) {
        return s == null ? 0 : s.length();
    }
}
