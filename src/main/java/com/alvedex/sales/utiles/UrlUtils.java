/*
 * Appends the imageView2/2/h/120 parameter to an image URL, picking the separator from the query
 * the URL already has.
 */
package com.alvedex.sales.utiles;

public class UrlUtils {
    public static String getImagePreviewUrl(String url) {
        StringBuilder buf = new StringBuilder();
        buf.append(url);
        // For example, "a.jpg" gives "a.jpg?imageView2/2/h/120", "a.jpg?" appends with no
        // separator, and "a.jpg?x=1" appends after "&".
        if (!url.contains("?")) {
            buf.append("?imageView2/2/h/120");
        } else {
            if (url.endsWith("?")) {
                buf.append("imageView2/2/h/120");
            } else {
                buf.append("&imageView2/2/h/120");
            }
        }
        return buf.toString();
    }
}
