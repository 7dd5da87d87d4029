/*
 * Polling helpers for tests whose HTTP replies are produced on HttpOptions' executor threads and
 * posted to the main looper. until drains the looper and checks a condition about every 10 ms for
 * up to ten seconds. settle uses it to wait until that executor has no task running or queued.
 */
package com.zenraria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenraria.common.network.HttpOptions;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the main looper until a condition holds; replies of HttpOptions arrive there.
 */
public final class Wait {

    public static void until(Callable<Boolean> condition) throws Exception {
        // This is a wall-clock deadline. The looper is idled before each check, so a condition
        // that is already true returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Gives the executor threads time to finish a request and post its reply.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Lets pending requests reply, then runs what they posted, until no request is running.
     */
    public static void settle() throws Exception {
        // Repeated because running the posted replies can start new requests. The loop ends only
        // when a check made after idling finds nothing running.
        do {
            until(Wait::noRequestRunning);
            shadowOf(Looper.getMainLooper()).idle();  // the replies they posted
        } while (!noRequestRunning());
    }

    /** HttpOptions runs each request on its executor, and the task ends once the reply is posted. */
    private static boolean noRequestRunning() throws Exception {
        // Reads the private static EXECUTOR field by reflection, so this depends on that field's
        // name. The cast assumes the field holds a ThreadPoolExecutor.
        Field field = HttpOptions.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
        // Needs both no active thread and an empty queue, because a queued task has not started
        // yet.
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }
}
