package com.zeus.config.engine.operator;

import java.math.BigDecimal;

/**
 * Comparisons shared by the operators. Context values may be decimals (pay amount "12.5"), so
 * numbers are compared by value.
 */
final class Operands {

    private Operands() {
    }

    /**
     * Null when either side is not a number.
     */
    static Integer compare(String left, String right) {
        BigDecimal a = toNumber(left);
        BigDecimal b = toNumber(right);
        if (a == null || b == null) {
            return null;
        }
        return a.compareTo(b);
    }

    /**
     * Numbers are equal by value ("0" and "0.0"), other text exactly.
     */
    static boolean same(String left, String right) {
        Integer result = compare(left, right);
        return result != null ? result == 0 : left.equals(right);
    }

    /**
     * Whether the value is one of the comma-separated items of the list.
     */
    static boolean in(String value, String list) {
        for (String item : list.split(",")) {
            if (same(value, item.trim())) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal toNumber(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
