package com.belnevia.sdk.utils;

public class NumUtils {
    /** A badge count: the number itself, or "99+" above 99. */
    public static String convertNum(long num) {
        // 100 and above show as "99+". 99 and any negative number print as they are.
        return num > 99 ? "99+" : String.valueOf(num);
    }
}
