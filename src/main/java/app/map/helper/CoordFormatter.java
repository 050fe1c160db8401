/*
 * Formats a signed decimal degree value as a degrees-minutes-seconds string, truncating both
 * minutes and seconds.
 */
package app.map.helper;

import java.math.BigDecimal;

public class CoordFormatter {
    public static String formatDms(double lng) {
        int D = (int)Math.floor(Math.abs(lng));
        double M = fractionPart(Math.abs(lng)) * 60;
        int F = (int)Math.floor(M);
        double S = fractionPart(M) * 60;
        int SS = (int)S;
        String dms = "";
        // The sign is prefixed once because every part is computed from the absolute value; -12.5
        // gives "-12°30'0''".
        if (lng < 0) dms = "-";
        dms += String.valueOf(D) + "°" + F + "'" + SS + "''";
        return dms;
    }

    private static double fractionPart(double x) {
        BigDecimal num2 = new BigDecimal(Double.toString(x)).subtract(new BigDecimal(Integer.toString((int) x)));
        return num2.floatValue();
    }
}
