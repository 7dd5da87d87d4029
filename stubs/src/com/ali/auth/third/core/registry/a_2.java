// Stand-in for the service registry interface of the Alibaba sign-in SDK, which no registry here
// serves. The app's com.ali.auth.third.core.registry.a.a_2 implements it.
package com.ali.auth.third.core.registry;

import java.util.Map;

public interface a_2 {

    /** Registers an instance under the given types; returns its handle. */
    ServiceRegistration a(Class<?>[] types, Object instance, Map<String, String> properties);

    /** Unregisters by handle; returns the instance, or null. */
    Object a(ServiceRegistration registration);

    /** The first instance of the type whose properties hold all given pairs, or null. */
    <T> T a(Class<T> type, Map<String, String> properties);

    /** Every such instance, never null. */
    <T> T[] b(Class<T> type, Map<String, String> properties);
}
