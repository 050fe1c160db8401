/*
 * Test helper for Robolectric's paused main looper: idle runs every task queued on it, and waitFor
 * repeats that until a condition holds.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Room and Rx deliver on other threads, then on the main looper: the tests idle it until done.
 */
public final class MainLooper {

    private MainLooper() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        // Polls at most 500 times, sleeping 10 ms after each idle, so the wait lasts about 5
        // seconds before the final check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle and assertion, so a condition that only became true during the last sleep
        // still passes, and one that never did fails the test.
        idle();
        assertTrue(done.getAsBoolean());
    }
}
