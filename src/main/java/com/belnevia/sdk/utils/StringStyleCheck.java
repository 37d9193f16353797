package com.belnevia.sdk.utils;

import java.util.regex.Pattern;

public class StringStyleCheck {
    /** True when the whole input matches the regular expression. */
    public static boolean checkStringStyle(String input, String regex) {
        // Null input gives false without compiling the regex. The pattern is compiled anew on
        // every call.
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }
}
