/*
 * Wraps the Glide disk LRU cache and adds Snapshot and Editor classes that open plain file streams
 * on an entry's value files. A reader calls get, then getInputStream(index) for each value. A
 * writer calls edit, writes each index through newOutputStream, then calls commit, which publishes
 * the entry. All state lives in the wrapped cache; the wrapper keeps no locks or bookkeeping of
 * its own.
 */
package com.zenraria.common.diskcache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Glide's DiskLruCache with streams over its files. Unlike other LRU caches it takes any key that
 * makes a file name, such as the "k=v&k=v" keys of the goods lists.
 */
public final class DiskLruCache {

    private final com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * Entries written under another appVersion are discarded.
     */
    public static DiskLruCache open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(dir, appVersion, valueCount, maxSize));
    }

    /**
     * Null when the key has no value.
     */
    public Snapshot get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        // A missing value stays null instead of becoming an empty Snapshot, so callers must test
        // the result before reading.
        return value == null ? null : new Snapshot(value);
    }

    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        // A null editor is passed through as null, so the caller must check it before writing
        // anything.
        return editor == null ? null : new Editor(editor);
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    public void close() throws IOException {
        cache.close();
    }

    /**
     * Closes the cache and deletes its directory.
     */
    public void delete() throws IOException {
        cache.delete();
    }

    public final class Snapshot {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value value;

        private Snapshot(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            this.value = value;
        }

        public InputStream getInputStream(int index) throws IOException {
            // Each call opens a new stream that the caller must close. The index must be below the
            // valueCount given to open.
            return new FileInputStream(value.getFile(index));
        }
    }

    public final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;

        private Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // The stream writes the editor's file for this index. Close it before commit so the
            // bytes are on disk when the entry is published.
            return new FileOutputStream(editor.getFile(index));
        }

        public void commit() throws IOException {
            editor.commit();
        }
    }
}
