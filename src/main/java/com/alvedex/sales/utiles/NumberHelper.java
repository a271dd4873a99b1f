package com.alvedex.sales.utiles;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money texts. Amounts are kept in fen (1/100 yuan) and shown in yuan, without grouping
 * separators, so the texts parse back as numbers.
 */
public class NumberHelper {

    /** Yuan with up to two decimals, trailing zeros dropped: 12.50 gives "12.5", 100.0 gives "100". */
    public static String formatB(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Yuan with exactly two decimals: 12345.6 gives "12345.60". */
    public static String formatF(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Typed yuan text in formatF form; unparseable text counts as 0. */
    public static String formatCurrency(String yuan) {
        return formatF(toDouble(yuan, 0d));
    }

    /** 150000 fen gives "1500.00". */
    public static String formatFen2Yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** In units of ten thousand yuan, two decimals: 3000000 fen gives "3.00". */
    public static String formatFen2WanYuan(long fen) {
        return BigDecimal.valueOf(fen, 6).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Fen shown as yuan in formatB form: 123450 gives "1234.5". */
    public static String intToStringMoneyDisplay(long fen) {
        return formatB(fen / 100.0);
    }

    /** The number in text, or defaultValue for empty or unparseable text. */
    public static double toDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
