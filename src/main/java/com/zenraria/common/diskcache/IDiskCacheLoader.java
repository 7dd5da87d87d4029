/*
 * Contract for a key-value disk cache that stores raw bytes and objects, and reads them back as
 * bytes, strings, beans or lists by class.
 */
package com.zenraria.common.diskcache;

import java.util.List;

public interface IDiskCacheLoader {

    void clear();

    byte[] get(String key);

    String getString(String key);

    void put(String key, byte[] bytes);

    <T> T getBean(String key, Class<T> clazz);

    <T> List<T> getList(String key, Class<T[]> clazz);

    void put(String key, Object obj);
}
