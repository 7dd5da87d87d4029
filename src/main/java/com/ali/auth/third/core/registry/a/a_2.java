/*
 * Keeps a registry of service instances that can be looked up by type and filtered by string
 * properties. The first a method stores an entry under each given type and returns a Registration
 * handle. The a method that takes a handle removes that entry from both maps and returns its
 * instance. The generic a returns the first matching instance, and b returns every matching one as
 * a typed array. Changes hold the write lock and lookups the read lock. A Registration shares its
 * entry's synchronized property map, so setProperties on the handle changes what later lookups
 * match.
 */
package com.ali.auth.third.core.registry.a;

import com.ali.auth.third.core.registry.ServiceRegistration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Service registry. entriesByType lists entries per type in registration order, and
 * entriesByHandle keys each entry by its registration handle. The lock guards both maps, and an
 * entry appears under every type it was registered with.
 */
public class a_2 implements com.ali.auth.third.core.registry.a_2 {

    public Map<Class<?>, List<ServiceEntry>> entriesByType = new HashMap<Class<?>, java.util.List<ServiceEntry>>();
    public Map<ServiceRegistration, ServiceEntry> entriesByHandle = new HashMap<ServiceRegistration, a_2.ServiceEntry>();

    public ReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public ServiceRegistration a(Class<?>[] types, Object instance,
            Map<String, String> properties) {
        // Types and instance are required, and an empty types array is refused too; properties may
        // be null.
        if (types == null || types.length == 0 || instance == null) {
            throw new IllegalArgumentException(
                    "service types and instance must not be null");
        }
        ServiceEntry serviceEntry = new ServiceEntry();
        serviceEntry.instance = instance;
        serviceEntry.types = types;
        // The entry keeps its own synchronized map. Null keys and values from the caller are
        // dropped, so they can never be matched.
        serviceEntry.properties = Collections
                .synchronizedMap(new HashMap<String, String>());

        if (properties != null) {
            for (Entry<String, String> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    serviceEntry.properties.put(entry.getKey(),
                            entry.getValue());
                }
            }
        }

        this.lock.writeLock().lock();
        try {
            // A type listed twice in types adds the entry twice to that type's list.
            for (Class<?> type : types) {
                List<ServiceEntry> entries = this.entriesByType.get(type);
                if (entries == null) {
                    entries = new ArrayList<ServiceEntry>(2);
                    this.entriesByType.put(type, entries);
                }
                entries.add(serviceEntry);
            }
            Registration registration = new Registration(this,
                    serviceEntry.properties);
            this.entriesByHandle.put(registration, serviceEntry);
            return registration;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public Object a(ServiceRegistration registration) {
        // A null handle, or one already removed, returns null and changes nothing.
        if (registration == null) {
            return null;
        }
        this.lock.writeLock().lock();
        try {
            ServiceEntry serviceEntry = this.entriesByHandle.remove(registration);
            if (serviceEntry == null) {
                return null;
            }
            if (serviceEntry.types != null) {
                for (Class<?> type : serviceEntry.types) {
                    List<ServiceEntry> entries = this.entriesByType.get(type);
                    for (Iterator<ServiceEntry> iter = entries.iterator(); iter
                            .hasNext();) {
                        // The comparison is by identity, so this exact entry is removed even if
                        // another entry holds an equal instance.
                        if (iter.next() == serviceEntry) {
                            iter.remove();
                            break;
                        }
                    }
                    // Empty lists are removed from the map, so later lookups for that type take
                    // the null branch.
                    if (entries.size() == 0) {
                        this.entriesByType.remove(type);
                    }

                }
            }
            return serviceEntry.instance;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public <T> T a(Class<T> type, Map<String, String> properties) {
        this.lock.readLock().lock();
        try {
            // Class.cast throws ClassCastException if an instance was registered under a type it
            // is not an instance of.
            List<ServiceEntry> entries = this.entriesByType.get(type);
            if (entries == null || entries.size() == 0) {
                return null;
            }

            if (properties == null || properties.size() == 0) {
                // With no filter, the earliest registered entry for the type wins.
                return type.cast(entries.get(0).instance);
            }

            // Every filter key must be present with an equal value, and extra properties on the
            // entry are ignored. A filter of env=test matches an entry with env=test and v=2, but
            // not one with env=prod or with no env key.
            for (ServiceEntry entry : entries) {
                boolean match = true;
                for (Entry<String, String> pe : properties.entrySet()) {
                    String value = entry.properties.get(pe.getKey());
                    if (value == null || !value.equals(pe.getValue())) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return type.cast(entry.instance);
                }
            }
            return null;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public <T> T[] b(Class<T> type, Map<String, String> properties) {
        this.lock.readLock().lock();
        try {
            List<ServiceEntry> entries = this.entriesByType.get(type);
            if (entries == null || entries.size() == 0) {
                // An unknown type yields an empty array of that type, not null.
                return (T[]) Array.newInstance(type, 0);
            }

            if (properties == null || properties.size() == 0) {
                // Array.newInstance creates a real array of type T, so callers get that component
                // type rather than Object[].
                T[] instances = (T[]) Array.newInstance(type, entries.size());
                for (int i = 0, size = entries.size(); i < size; i++) {
                    instances[i] = type.cast(entries.get(i).instance);
                }
                return instances;
            }

            List<T> list = new ArrayList<T>(entries.size());
            for (ServiceEntry entry : entries) {
                boolean match = true;
                for (Entry<String, String> pe : properties.entrySet()) {
                    String value = entry.properties.get(pe.getKey());
                    if (value == null || !value.equals(pe.getValue())) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    list.add(type.cast(entry.instance));
                }
            }
            // Matches keep registration order.
            return list.toArray((T[]) Array.newInstance(type, list.size()));

        } finally {
            this.lock.readLock().unlock();
        }
    }

    public static class ServiceEntry {
        public Class<?>[] types;
        public Object instance;
        public Map<String, String> properties;
    }

    public static class Registration implements ServiceRegistration {

        /**
         * Equality and hash use only this random id, so every register call creates a distinct key
         * in entriesByHandle.
         */
        public final String id = UUID.randomUUID().toString();

        /**
         * unregister calls back into this registry to remove itself.
         */
        public com.ali.auth.third.core.registry.a_2 registry;

        public Map<String, String> properties;

        public Registration(com.ali.auth.third.core.registry.a_2 registry,
                Map<String, String> properties) {
            super();
            this.registry = registry;
            this.properties = properties;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // The exact class check means a subclass instance never equals a Registration.
            if (Registration.class != obj.getClass()) {
                return false;
            }
            Registration other = (Registration) obj;
            if (!id.equals(other.id)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((id == null) ? 0 : id.hashCode());
            return result;
        }

        @Override
        public void setProperties(Map<String, String> properties) {
            // A null map is ignored, and null keys or values are skipped as at registration.
            // Existing keys are overwritten, and none are removed.
            if (properties == null) {
                return;
            }
            for (Entry<String, String> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.properties.put(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public void unregister() {
            // Calling this again returns null, because the handle is no longer in entriesByHandle.
            this.registry.a(this);
        }
    }

}
