package com.belnevia.sdk.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileInfoUtils {
    /** The size in bytes of a file, or of everything under a folder. */
    public static long getFileSize(File file) {
        // A plain file is measured directly. A path that does not exist is not a directory, so it
        // gives File.length(), which is 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // Folders are summed recursively. Their own entries add nothing to the total.
        File[] children = file.listFiles();
        // listFiles() gives null when the folder cannot be listed. That folder then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** A byte count as "0.00B", "1.50K", "12.30M" or "1.02G". */
    public static String FormetFileMSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            // Always two decimals, even for bytes: 1023 shows as "1023.00B".
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }
}
