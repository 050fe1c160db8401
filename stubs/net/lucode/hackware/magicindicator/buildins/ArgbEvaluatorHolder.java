// Small replacement for MagicIndicator's ArgbEvaluatorHolder, written from this project's
// callers because the Maven registry does not serve the library (JitPack only).
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {

    /**
     * The colour {@code fraction} of the way from startValue to endValue, channel by channel.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int start = (startValue >>> shift) & 0xff;
            int end = (endValue >>> shift) & 0xff;
            result |= ((int) (start + (end - start) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
