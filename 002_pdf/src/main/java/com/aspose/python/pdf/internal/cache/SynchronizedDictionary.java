/*
 * Exposes a HashDictionary through key-based operations guarded by the lock inherited from
 * SynchronizedCollection, which also guards the key-value pair view. Each constructor builds a
 * fair lock, and the key and value views returned here share it, so iterating them holds off
 * writes to the dictionary itself.
 */
package com.aspose.python.pdf.internal.cache;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SynchronizedDictionary<TKey, TValue> extends SynchronizedCollection<KeyValuePair<TKey, TValue>> implements GenericList2<KeyValuePair<TKey, TValue>> {
    protected HashDictionary<TKey, TValue> dictionary;

    public SynchronizedDictionary() {
        // Fair mode hands the lock to the longest-waiting thread, so a steady stream of readers
        // cannot keep a writer waiting indefinitely.
        super(new HashDictionary<TKey, TValue>(), new ReentrantReadWriteLock(true));
        // This is the same object as inner, typed as HashDictionary so key-based calls need no
        // cast.
        dictionary = (HashDictionary<TKey, TValue>)inner;
    }

    public SynchronizedDictionary(int capacity) {
        super(new HashDictionary<TKey, TValue>(capacity), new ReentrantReadWriteLock(true));
        dictionary = (HashDictionary<TKey, TValue>)inner;
    }

    public SynchronizedDictionary(SimpleDictionary<TKey, TValue> simpleDictionary) {
        // The given dictionary becomes the backing store itself, not a copy, so changes made
        // through other references to it do not take this lock.
        super(simpleDictionary, new ReentrantReadWriteLock(true));
        dictionary = (HashDictionary)inner;
    }

    public final TValue getItem(TKey key)
    {
        lock.readLock().lock();
        try {
            // This is a single-slot out parameter for tryGetValue; the slot starts null and is
            // returned whatever the lookup reports.
            TValue[] result = (TValue[]) new Object[]{null};
            dictionary.tryGetValue(key, result);
            return result[0];
        } finally {
            lock.readLock().unlock();
        }
    }

    public final void setItem(TKey key, TValue value) {
        lock.writeLock().lock();
        try {
            dictionary.set_Item(key, value);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final void putItem(TKey key, TValue value) {
        lock.writeLock().lock();
        try {
            // The check and the insert or overwrite run under one write lock, so no other thread
            // can add the key in between. For example, putItem(k, 1) on an empty map adds the
            // entry, and a later putItem(k, 2) replaces 1 with 2.
            if (dictionary.containsKey(key))
                dictionary.set_Item(key, value);
            else
                dictionary.addItem(key, value);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final boolean containsKey(TKey key) {
        lock.readLock().lock();
        try {
            return dictionary.containsKey(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    public final boolean containsValue(TValue value) {
        lock.readLock().lock();
        try {
            return dictionary.containsValue(value);
        } finally {
            lock.readLock().unlock();
        }
    }

    public final boolean removeByKey(TKey key) {
        lock.writeLock().lock();
        try {
            return dictionary.removeItemByKey(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final IEnumerable<TKey> getKeys() {
        return new SynchronizedCollection<TKey>(dictionary.getKeys(), lock);
    }

    public final IEnumerable<TValue> getValues() {
        return new SynchronizedCollection<TValue>(dictionary.getValues(), lock);
    }

    public final boolean tryGetValue(TKey key, TValue[] value) {
        lock.readLock().lock();
        try {
            return dictionary.tryGetValue(key, value);
        } finally {
            lock.readLock().unlock();
        }
    }
}
