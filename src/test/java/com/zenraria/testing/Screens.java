/*
 * A JUnit rule: build creates Robolectric activity controllers and keeps them in a list. after()
 * walks that list, with Wait.settle run before and after the closing.
 */
package com.zenraria.testing;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a test opens. When the test ends, the requests still running are let finish and
 * their replies run on the screens that asked; then each screen still open is destroyed, the last
 * first, as when the user leaves it, and what that starts is let finish too. No reply outlives the
 * test.
 */
public class Screens extends ExternalResource {

    /**
     * Kept in build order; after() walks it backwards so that the newest screen closes first.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    public <T extends Activity> ActivityController<T> build(Class<T> type) {
        return build(type, null);
    }

    /**
     * Only registers the controller; the caller drives its lifecycle, for example with setup().
     */
    public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        open.add(controller);
        return controller;
    }

    @Override
    protected void after() {
        try {
            Wait.settle();
            for (int i = open.size() - 1; i >= 0; i--) {
                // Screens the test has already destroyed are left alone, so their lifecycle is not
                // driven a second time.
                if (!open.get(i).get().isDestroyed()) {
                    open.get(i).close();
                }
            }
            open.clear();
            Wait.settle();
        } catch (Exception e) {
            // after() cannot declare checked exceptions, so any from Wait or from closing are
            // rethrown as AssertionError, which still fails the test.
            throw new AssertionError(e);
        }
    }

}
