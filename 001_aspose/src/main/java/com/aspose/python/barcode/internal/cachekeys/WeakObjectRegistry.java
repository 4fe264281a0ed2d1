/*
 * Hands out integer ids for objects while holding them only weakly, so an id maps back to its
 * object until that object is collected. Every public method locks one shared monitor guarding the
 * static map, counter and purge time. Dead entries are dropped lazily: on lookup, and in bulk once
 * the map exceeds 100 entries, at most once per 100 ms.
 */
package com.aspose.python.barcode.internal.cachekeys;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class WeakObjectRegistry {
    private final static HashMap<Integer, WeakReference<Object>> refs = new HashMap<Integer, WeakReference<Object>>();
    private static final Object lock = new Object();
    private static int nextId = 0;
    /**
     * Counts every registration ever made; removals never lower it, and a BigInteger cannot
     * overflow.
     */
    private static BigInteger totalAdded = BigInteger.ZERO;
    private static long lastPurgeTime = 0;

    private static boolean shouldPurge() {
        return refs.size() > 100 && System.currentTimeMillis() - lastPurgeTime > 100;
    }

    private static void purge() {
        ArrayList<Integer> itemsToForget = new ArrayList<Integer>();
        for (Map.Entry<Integer, WeakReference<Object>> reference : refs.entrySet()) {
            if (reference.getValue().get() == null) {
                itemsToForget.add(reference.getKey());
            }
        }
        for (Integer k : itemsToForget) {
            refs.remove(k);
        }
        lastPurgeTime = System.currentTimeMillis();
    }

    // expected to be under lock
    private static Integer register(WeakReference<Object> reference) {
        if (shouldPurge()) {
            purge();
        }

        Integer keyToUse;
        // Skips ids still in the map, which can only happen after the counter has wrapped past
        // Integer.MAX_VALUE.
        do {
            keyToUse = advanceId();
        } while (refs.containsKey(keyToUse));

        refs.put(keyToUse, reference);
        totalAdded = totalAdded.add(BigInteger.ONE);

        return keyToUse;
    }

    /**
     * Ids run 1, 2, and so on up to Integer.MAX_VALUE, then restart at 0, so they are never
     * negative.
     */
    private static int advanceId() {
        if (nextId == Integer.MAX_VALUE) {
            nextId = 0;
        } else {
            ++nextId;
        }
        return nextId;
    }

    public static int add(Object data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        synchronized (lock) {
            return register(new WeakReference<Object>(data));
        }
    }

    public static Object get(int key) {
        synchronized (lock) {
            WeakReference<Object> w = refs.get(key);
            if (w == null) {
                return null;
            }

            Object result = w.get();
            // A cleared reference is removed on the spot and null is returned, just as for an
            // unknown id.
            if (result == null) {
                refs.remove(key);
            }
            return result;
        }
    }

    public static BigInteger getTotalAdded() {
        synchronized (lock) {
            return totalAdded;
        }
    }

    public static int size() {
        synchronized (lock) {
            // The count can still include cleared entries when no purge is due.
            if (shouldPurge()) {
                purge();
            }

            return refs.size();
        }
    }

    public static void remove(Integer key) {
        synchronized (lock) {
            refs.remove(key);
        }
    }
}
