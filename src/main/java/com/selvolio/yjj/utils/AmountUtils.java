/*
 * Converts an amount in fen, given as a decimal string, into yuan text.
 */
package com.selvolio.yjj.utils;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class AmountUtils {

    /**
     * 分转元，保留两位小数
     */
    public static String changeF2Y(String amount) {
        // " 1234 " gives 12.34, "5" gives 0.05 and "123.456" gives 1.23. Text that is not a number
        // throws NumberFormatException.
        return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
