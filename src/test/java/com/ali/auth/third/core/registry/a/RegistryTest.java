/*
 * Exercises the registry class a_2 by registering Runnables under Runnable.class with one-entry
 * property maps, looking them up by those properties, listing them, and taking them out again
 * through the ServiceRegistration handle returned at registration. Each case keeps that handle
 * because it is the only means these tests use to remove or re-tag a service.
 */
package com.ali.auth.third.core.registry.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ali.auth.third.core.registry.ServiceRegistration;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    /**
     * Each test service is tagged only by the value under "name", so "one" and "two" are all that
     * tell two Runnables of the same type apart.
     */
    private static Map<String, String> props(String value) {
        return Collections.singletonMap("name", value);
    }

    @Test
    public void registersFindsListsAndUnregisters() {
        a_2 registry = new a_2();
        Runnable first = () -> { };
        Runnable second = () -> { };
        ServiceRegistration one = registry.a(new Class<?>[]{Runnable.class}, first, props("one"));
        registry.a(new Class<?>[]{Runnable.class}, second, props("two"));

        assertSame(first, registry.a(Runnable.class, props("one")));
        assertSame(second, registry.a(Runnable.class, props("two")));
        // With a null filter, the assertion expects both services in the order they were
        // registered.
        assertArrayEquals(new Runnable[]{first, second}, registry.b(Runnable.class, null));

        assertSame(first, registry.a(one));
        // A second use of the same handle is expected to give null rather than throw.
        assertNull(registry.a(one));
        assertNull(registry.a(Runnable.class, props("one")));
        assertArrayEquals(new Runnable[]{second}, registry.b(Runnable.class, null));
    }

    @Test
    public void setPropertiesChangesWhatMatches() {
        a_2 registry = new a_2();
        Runnable service = () -> { };
        ServiceRegistration handle = registry.a(new Class<?>[]{Runnable.class}, service, props("old"));
        handle.setProperties(props("new"));
        assertNull(registry.a(Runnable.class, props("old")));
        assertSame(service, registry.a(Runnable.class, props("new")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void registerWithoutTypesIsRefused() {
        new a_2().a(new Class<?>[0], new Object(), null);
    }
}
