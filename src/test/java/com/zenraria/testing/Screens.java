package com.zenraria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenraria.common.network.HttpOptions;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The screens a test opens. When the test ends, the requests still running are let finish and
 * their replies run on the screens that asked; then each screen still open is destroyed, the last
 * first, as when the user leaves it, and what that starts is let finish too. No reply outlives the
 * test.
 */
public class Screens extends ExternalResource {

    private final List<ActivityController<?>> open = new ArrayList<>();

    public <T extends Activity> ActivityController<T> build(Class<T> type) {
        return build(type, null);
    }

    public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        open.add(controller);
        return controller;
    }

    @Override
    protected void after() {
        try {
            finishRequests();
            for (int i = open.size() - 1; i >= 0; i--) {
                if (!open.get(i).get().isDestroyed()) {
                    open.get(i).close();
                }
            }
            open.clear();
            finishRequests();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void finishRequests() throws Exception {
        do {
            Wait.until(Screens::noRequestRunning);
            shadowOf(Looper.getMainLooper()).idle();  // the replies they posted
        } while (!noRequestRunning());
    }

    /** HttpOptions runs each request on its executor, and the task ends once the reply is posted. */
    private static boolean noRequestRunning() throws Exception {
        Field field = HttpOptions.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }
}
