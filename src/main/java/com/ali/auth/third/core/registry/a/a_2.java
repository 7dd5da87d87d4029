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
 * Service registry. Map a lists entries per type in registration order, and map b keys each entry
 * by its registration handle. Lock c guards both maps, and an entry appears under every type it
 * was registered with.
 */
public class a_2 implements com.ali.auth.third.core.registry.a_2 {

    public Map<Class<?>, List<b_2>> a = new HashMap<Class<?>, java.util.List<b_2>>();
    public Map<ServiceRegistration, b_2> b = new HashMap<ServiceRegistration, a_2.b_2>();

    public ReadWriteLock c = new ReentrantReadWriteLock();

    @Override
    public ServiceRegistration a(Class<?>[] types, Object instance,
            Map<String, String> properties) {
        // Types must be non-empty and the instance non-null. Properties may be null, and pairs
        // with a null key or value are skipped.
        if (types == null || types.length == 0 || instance == null) {
            throw new IllegalArgumentException(
                    "service types and instance must not be null");
        }
        b_2 serviceEntry = new b_2();
        serviceEntry.b = instance;
        serviceEntry.a = types;
        // Synchronized because the registration handle writes to this same map through
        // setProperties without taking the registry lock.
        serviceEntry.c = Collections
                .synchronizedMap(new HashMap<String, String>());

        if (properties != null) {
            for (Entry<String, String> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    serviceEntry.c.put(entry.getKey(),
                            entry.getValue());
                }
            }
        }

        this.c.writeLock().lock();
        try {
            for (Class<?> type : types) {
                List<b_2> entries = this.a.get(type);
                if (entries == null) {
                    entries = new ArrayList<b_2>(2);
                    this.a.put(type, entries);
                }
                entries.add(serviceEntry);
            }
            // The handle shares the entry's property map, so setProperties changes what later
            // lookups match.
            a_3 registration = new a_3(this,
                    serviceEntry.c);
            this.b.put(registration, serviceEntry);
            return registration;
        } finally {
            this.c.writeLock().unlock();
        }
    }

    /**
     * Returns the unregistered instance, or null for a null, unknown or already removed handle, so
     * a second unregister does nothing. Entries are removed by identity, and a type whose list
     * becomes empty is dropped from a.
     */
    @Override
    public Object a(ServiceRegistration registration) {
        if (registration == null) {
            return null;
        }
        this.c.writeLock().lock();
        try {
            b_2 serviceEntry = this.b.remove(registration);
            if (serviceEntry == null) {
                return null;
            }
            if (serviceEntry.a != null) {
                for (Class<?> type : serviceEntry.a) {
                    List<b_2> entries = this.a.get(type);
                    for (Iterator<b_2> iter = entries.iterator(); iter
                            .hasNext();) {
                        if (iter.next() == serviceEntry) {
                            iter.remove();
                            break;
                        }
                    }
                    if (entries.size() == 0) {
                        this.a.remove(type);
                    }

                }
            }
            return serviceEntry.b;
        } finally {
            this.c.writeLock().unlock();
        }
    }

    /**
     * With no properties the first registered instance is returned. Otherwise the first entry
     * holding every given pair with an equal value wins, and null means no match. type.cast throws
     * ClassCastException if the instance is not of that type.
     */
    @Override
    public <T> T a(Class<T> type, Map<String, String> properties) {
        this.c.readLock().lock();
        try {
            List<b_2> entries = this.a.get(type);
            if (entries == null || entries.size() == 0) {
                return null;
            }

            if (properties == null || properties.size() == 0) {
                return type.cast(entries.get(0).b);
            }

            for (b_2 entry : entries) {
                boolean match = true;
                for (Entry<String, String> pe : properties.entrySet()) {
                    String value = entry.c.get(pe.getKey());
                    if (value == null || !value.equals(pe.getValue())) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return type.cast(entry.b);
                }
            }
            return null;
        } finally {
            this.c.readLock().unlock();
        }
    }

    /**
     * Same matching as the single lookup, but returns every match in registration order. The
     * result is never null and is an empty array when nothing matches.
     */
    @Override
    public <T> T[] b(Class<T> type, Map<String, String> properties) {
        this.c.readLock().lock();
        try {
            List<b_2> entries = this.a.get(type);
            if (entries == null || entries.size() == 0) {
                return (T[]) Array.newInstance(type, 0);
            }

            if (properties == null || properties.size() == 0) {
                T[] instances = (T[]) Array.newInstance(type, entries.size());
                for (int i = 0, size = entries.size(); i < size; i++) {
                    instances[i] = type.cast(entries.get(i).b);
                }
                return instances;
            }

            List<T> list = new ArrayList<T>(entries.size());
            for (b_2 entry : entries) {
                boolean match = true;
                for (Entry<String, String> pe : properties.entrySet()) {
                    String value = entry.c.get(pe.getKey());
                    if (value == null || !value.equals(pe.getValue())) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    list.add(type.cast(entry.b));
                }
            }
            return list.toArray((T[]) Array.newInstance(type, list.size()));

        } finally {
            this.c.readLock().unlock();
        }
    }

    public static class b_2 {
        public Class<?>[] a;
        public Object b;
        public Map<String, String> c;
    }

    public static class a_3 implements ServiceRegistration {

        /**
         * Equality and hash use only this random id, so every register call creates a distinct key
         * in b.
         */
        public final String a = UUID.randomUUID().toString();

        public com.ali.auth.third.core.registry.a_2 b;

        public Map<String, String> c;

        public a_3(com.ali.auth.third.core.registry.a_2 registry,
                Map<String, String> properties) {
            super();
            this.b = registry;
            this.c = properties;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (a_3.class != obj.getClass()) {
                return false;
            }
            a_3 other = (a_3) obj;
            if (!a.equals(other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((a == null) ? 0 : a.hashCode());
            return result;
        }

        /**
         * Merges into the existing properties and never removes any. A null map is ignored, and
         * pairs with a null key or value are skipped.
         */
        @Override
        public void setProperties(Map<String, String> properties) {
            if (properties == null) {
                return;
            }
            for (Entry<String, String> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.c.put(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public void unregister() {
            this.b.a(this);
        }
    }

}
