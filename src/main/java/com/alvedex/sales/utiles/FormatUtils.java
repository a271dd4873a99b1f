package com.alvedex.sales.utiles;

/**
 * Input formatting and checks: phone numbers, grouped account numbers, money text.
 */
public class FormatUtils {

    /** Spaces are dropped and inserted again as "xxx xxxx xxxx": "1381234" gives "138 1234". */
    public static String formatPhoneNumber(String phone) {
        return formatNumber(phone, "### #### ####");
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Fills the '#' places of the pattern with the characters of value (spaces dropped), copying the
     * pattern's other characters between them and stopping when value runs out; characters beyond
     * the pattern are appended. "622202123" with "#### ####" gives "6222 0212" + "3".
     */
    public static String formatNumber(String value, String pattern) {
        if (value == null) {
            return "";
        }
        String digits = value.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int d = 0;
        for (int p = 0; p < pattern.length() && d < digits.length(); p++) {
            char c = pattern.charAt(p);
            sb.append(c == '#' ? digits.charAt(d++) : c);
        }
        return sb.append(digits.substring(d)).toString();
    }

    /** Digits with at most two decimals; a trailing dot is accepted while typing ("12." is money). */
    public static boolean isMoney(String str) {
        return str != null && str.matches("\\d+(\\.\\d{0,2})?");
    }
}
