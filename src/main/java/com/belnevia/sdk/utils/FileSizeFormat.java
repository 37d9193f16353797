package com.belnevia.sdk.utils;

import java.text.DecimalFormat;

public class FileSizeFormat {
    /** A byte count as "512B", "1.5KB", "12.3MB" or "1.02GB" (up to two decimals). */
    public static String getSizeString(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024) {
            // Bytes print as a whole number. From 1024 on, trailing zeros drop, so 1536 gives
            // "1.5KB" and 2048 gives "2KB".
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
