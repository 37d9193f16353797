package com.belnevia.sdk.utils;

public class VersionUtils {
    /**
     * True when the server version is newer than the local one. Versions compare number by number
     * ("1.10" is newer than "1.9"; missing parts count as 0); no local version means any server
     * version is newer, no server version means none is.
     */
    public static boolean checkVersion(String local, String server) {
        if (StringUtils.isBlank(server)) {
            return false;
        }
        if (StringUtils.isBlank(local)) {
            return true;
        }
        // Any run of non-digits splits, so "v1.2" gives "", "1", "2" with an empty first part.
        String[] l = local.trim().split("[^0-9]+");
        String[] s = server.trim().split("[^0-9]+");
        for (int i = 0; i < Math.max(l.length, s.length); i++) {
            long lv = part(l, i);
            long sv = part(s, i);
            // The first differing part decides. "1.2" against "1.2.0" never differs, so the result
            // is false.
            if (sv != lv) {
                return sv > lv;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        // Empty or missing parts read as 0. A part too long for a long throws
        // NumberFormatException.
        return i < parts.length && parts[i].length() > 0 ? Long.parseLong(parts[i]) : 0;
    }
}
