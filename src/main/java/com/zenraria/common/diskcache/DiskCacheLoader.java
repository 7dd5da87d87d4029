/*
 * Stores byte arrays on disk under string keys, with text and JSON-mapped objects layered on top
 * of them. The bean, list and object helpers convert through JSONUtils and reach storage through
 * the getInstance() singleton rather than this object.
 */
package com.zenraria.common.diskcache;

import com.zenraria.common.utils.DIRManager;
import com.zenraria.common.utils.IOUtils;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * One DiskLruCache under DIRManager.cache(). Every operation opens it, does its work and closes it
 * again in finally, so no handle stays open between calls. The three are synchronized, so no
 * thread closes the cache while another is using it.
 */
public class DiskCacheLoader implements IDiskCacheLoader {

    public static IDiskCacheLoader mInstance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static IDiskCacheLoader getInstance() {
        if (mInstance == null) {
            synchronized (DiskCacheLoader.class) {
                if (mInstance == null) {
                    mInstance = new DiskCacheLoader();
                }
            }
        }
        return mInstance;
    }

    public static DiskLruCache mCache;

    // the cache is reopened on demand and closed again after every operation
    private DiskLruCache openCache() {
        if (mCache == null || mCache.isClosed()) {
            try {
                // Uses the version code as the app version, one value per entry, and a size limit
                // of 512 * 1024 * 1024 = 536,870,912 bytes; if opening throws, the error is only
                // logged and the previous instance, null or closed, is returned.
                mCache = DiskLruCache.open(new File(DIRManager.cache()), VersionUtils.getVersionCode(), 1, 512 * 1024 * 1024);
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        return mCache;
    }

    private void closeCache() {
        try {
            mCache.close();
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    @Override
    public synchronized void clear() {
        try {
            openCache().delete();
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            closeCache();
        }
    }

    @Override
    public synchronized byte[] get(String key) {
        try {
            DiskLruCache.Snapshot snapshot = openCache().get(key);
            // A null snapshot means the key is absent; index 0 is the sole value because entries
            // hold one.
            return snapshot == null ? null : IOUtils.is2ByteArray(snapshot.getInputStream(0));
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            closeCache();
        }
        return null;
    }

    @Override
    public String getString(String key) {
        byte[] bytes = get(key);
        // Decodes with the platform default charset, the same one getBytes() uses in put(String,
        // Object).
        return bytes == null ? null : new String(bytes);
    }

    @Override
    public synchronized void put(String key, byte[] bytes) {
        try {
            DiskLruCache.Editor editor = openCache().edit(key);
            // Any exception while editing or writing is logged, and the value is then not
            // committed.
            IOUtils.byteArray2OS(bytes, editor.newOutputStream(0));
            editor.commit();
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            closeCache();
        }
    }

    /************************************************
     *              为业务而定制
     ************************************************/
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(String key, Class<T> clazz) {
        return JSONUtils.jsonToBean(DiskCacheLoader.getInstance().getString(key), clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> List<T> getList(String key, Class<T[]> clazz) {
        return JSONUtils.jsonToList(DiskCacheLoader.getInstance().getString(key), clazz);
    }

    @Override
    public void put(String key, Object obj) {
        // A null object writes nothing, so an existing entry under that key stays.
        if (obj == null) {
            return;
        }
        DiskCacheLoader.getInstance().put(key, JSONUtils.obj2Str(obj).getBytes());
    }

}
