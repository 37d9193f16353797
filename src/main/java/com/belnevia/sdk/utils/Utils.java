/*
 * Tests a string for null or zero length.
 */
package com.belnevia.sdk.utils;

public class Utils {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
