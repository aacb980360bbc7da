package com.alrara.mydream11.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /** Rounds half up to one decimal: 87.25 gives 87.3. */
    public static double tranToADecimal(double d) {
        return BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** Rounds half up to two decimals: 67.4531 gives 67.45. */
    public static double tranToTwoDecimal(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
