/*
 * Parsing and arithmetic helpers that mostly return defaults instead of throwing on bad input. The
 * float arithmetic goes through BigDecimal built from each float's decimal text, and
 * getPackageSize formats byte counts, truncating to whole units.
 */
package com.evtaza.func.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class FuncKitNumberUtils {
    public static int String2Int(String num) {
        return String2Int(num, 0);
    }

    public static float add(float value1, float value2) {
        // Building from String.valueOf uses the float's shortest decimal form, so add(0.1f, 0.2f)
        // sums 0.1 and 0.2 exactly and returns 0.3f.
        BigDecimal b1 = new BigDecimal(String.valueOf(value1));
        BigDecimal b2 = new BigDecimal(String.valueOf(value2));
        return b1.add(b2).floatValue();
    }

    public static float divide(float value1, float value2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(value1));
        BigDecimal b2 = new BigDecimal(String.valueOf(value2));
        // Keeps two decimals and truncates, so divide(2, 3) gives 0.66; a zero divisor throws
        // ArithmeticException, which is not caught.
        return b1.divide(b2, 2, BigDecimal.ROUND_DOWN).floatValue();
    }

    public static String getPackageSize(long size) {
        String pkgSize;
        if (size < 1024) {
            pkgSize = size + "B";
        } else if (size < 1024 * 1024) {
            // Integer division truncates, so 1536 bytes gives 1KB and 1.5 MB gives 1MB.
            pkgSize = size / 1024 + "KB";
        } else {
            pkgSize = size / (1024 * 1024) + "MB";
        }
        return pkgSize;
    }

    public static Double parseDouble(String num) {
        return parseDouble(num, Double.valueOf("0.0"));
    }

    public static Integer parseInteger(String num) {
        return parseInteger(num, 0);
    }

    public static Long parseLong(String num) {
        return parseLong(num, 0L);
    }

    public static float subtract(float value1, float value2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(value1));
        BigDecimal b2 = new BigDecimal(String.valueOf(value2));
        return b1.subtract(b2).floatValue();
    }

    public static int String2Int(String num, int defValue) {
        // Null or empty text returns defValue without parsing; malformed text is logged and also
        // returns defValue.
        if (!TextUtils.isEmpty(num)) {
            try {
                return Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defValue;
    }

    public static Double parseDouble(String num, Double defVal) {
        try {
            // Null or malformed text falls back to defVal, and unlike String2Int nothing is
            // logged.
            return Double.valueOf(num);
        } catch (Exception e) {
        }
        return defVal;
    }

    public static Integer parseInteger(String num, Integer defVal) {
        try {
            return Integer.valueOf(num);
        } catch (Exception e) {
        }
        return defVal;
    }

    public static Long parseLong(String num, Long defVal) {
        try {
            return Long.valueOf(num);
        } catch (Exception e) {
        }
        return defVal;
    }

    public static boolean parseBoolean(int value) {
        // Only 1 means true; 0, 2 and negative values all give false.
        return value == 1;
    }
}
