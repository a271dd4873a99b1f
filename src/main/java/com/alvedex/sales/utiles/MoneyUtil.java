/*
 * Converts a decimal yuan string to capital numerals: it rounds to whole fen, writes jiao and fen,
 * builds yuan four digits per section with units, then regex passes collapse runs of zeros.
 */
package com.alvedex.sales.utiles;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in yuan written in Chinese capital numerals, as contracts show them.
 */
public class MoneyUtil {
    private static final String[] DIGIT = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] SECTION = {"元", "万", "亿", "万"};
    private static final String[] UNIT = {"", "拾", "佰", "仟"};

    /** "12005" gives "壹万贰仟零伍元整", "0" gives "零元整", "1.5" gives "壹元伍角". */
    public static String toChinese(String amount) {
        // Rounds half up to fen: "1.005" gives 101; non-numeric text throws NumberFormatException.
        long fen = new BigDecimal(amount.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        String head = fen < 0 ? "负" : "";
        fen = Math.abs(fen);
        String s = (DIGIT[(int) (fen / 10 % 10)] + "角").replaceAll("(零.)+", "")
                + (DIGIT[(int) (fen % 10)] + "分").replaceAll("(零.)+", "");
        if (s.isEmpty()) {
            s = "整";
        }
        long yuan = fen / 100;
        for (int i = 0; i < SECTION.length && yuan > 0; i++) {
            String part = "";
            for (int j = 0; j < UNIT.length && yuan > 0; j++) {
                part = DIGIT[(int) (yuan % 10)] + UNIT[j] + part;
                yuan = yuan / 10;
            }
            // An all-zero section becomes "零", so "100000" gives "壹拾万元整" after the final pass.
            s = part.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + SECTION[i] + s;
        }
        return head + s.replaceAll("(零.)*零元", "元").replaceAll("(零.)+", "零").replaceAll("^整$", "零元整");
    }
}
