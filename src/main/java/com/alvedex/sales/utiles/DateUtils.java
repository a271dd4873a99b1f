/*
 * Builds each formatter per call, since SimpleDateFormat is not thread-safe, and formats in the
 * device's default time zone.
 */
package com.alvedex.sales.utiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: a millisecond time as yyyy-MM-dd, and the last instant of a yyyy-MM month.
 */
public class DateUtils {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** "2018-02" gives "2018-02-28 23:59:59". */
    public static String getMonthEnd(String yearMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month field is zero-based; the input must hold the year at 0-3 and the month at 5-6.
        calendar.set(Integer.parseInt(yearMonth.substring(0, 4)), Integer.parseInt(yearMonth.substring(5, 7)) - 1, 1);
        // Counts leap years: "2020-02" gives 29.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return String.format(Locale.US, "%s-%02d 23:59:59", yearMonth.substring(0, 7), lastDay);
    }
}
