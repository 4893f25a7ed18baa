/*
 * Divides two ints into a double, rounded half-up to scale decimals, with a zero divisor giving 0
 * instead of an exception.
 */
package com.torravik.player.util;

import java.math.BigDecimal;

/**
 * Division rounded half-up to a number of decimals; a zero divisor gives 0.
 */
public class ProgressMath {

    public static double divide(int dividend, int divisor, int scale) {
        if (divisor == 0) {
            return 0;
        }
        // The division is exact in BigDecimal before rounding. For example, divide(5, 8, 2) takes
        // 0.625 to 0.63, and divide(1, 3, 2) gives 0.33.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
