package com.alvedex.sales.utiles;

/**
 * String cleanup.
 */
public class StringUtils {

    /** Removes all whitespace: spaces, tabs and line breaks. */
    public static String replaceBlank(String str) {
        return str.replaceAll("\\s", "");
    }
}
