/*
 * Interns one ClassType wrapper per Java class. forClass gives each new class the next integer key
 * in request order and stores the wrapper under that key, so repeated calls for the same class
 * return the same RuntimeType instance. Both maps are touched only while holding the cache map's
 * monitor.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.support.RuntimeTypeFlag;

import java.util.HashMap;
import java.util.Map;

@RuntimeTypeFlag
public final class TypeInfoCache {
    private static final Map<Integer, RuntimeType> cache;
    private static final Map<Class<?>, Integer> keys = new HashMap<Class<?>, Integer>();

    private TypeInfoCache() {}

    static {
        cache = new HashMap();
    }

    /**
     * Returns the cached type wrapper for the class, creating it on first request.
     *
     * @param aClass - {@link java.lang.Class}
     * @return {@link com.aspose.python.barcode.internal.arrays.RuntimeType}
     */
    public static RuntimeType forClass(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException("aClass", "Class should be not null");
        }
        RuntimeType result;
        synchronized (cache) {
            Integer key = keys.get(aClass);
            if (key == null) {
                // Keys stay dense and unique because entries are never removed: the first class
                // requested gets 0, the second gets 1.
                key = keys.size();
                keys.put(aClass, key);
            }
            result = cache.get(key);
            if (result == null) {
                result = new ClassType(aClass);
                cache.put(key, result);
            }
        }
        return result;
    }
}
