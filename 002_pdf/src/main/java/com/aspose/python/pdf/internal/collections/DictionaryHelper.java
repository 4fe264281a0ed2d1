package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;

/**
 * Reading dictionaries with a fallback value.
 */
public final class DictionaryHelper {
    private DictionaryHelper() {
    }

    /**
     * The value under key, or defaultValue when the key is absent.
     */
    public static <K, V> V getOrDefault(IDictionary<K, V> dictionary, K key, V defaultValue) {
        Object[] value = new Object[1];
        if (dictionary.tryGetValue(key, value)) {
            @SuppressWarnings("unchecked")
            V result = (V) value[0];
            return result;
        }
        return defaultValue;
    }

    /**
     * The value under key as a resultType, or defaultValue when the key is absent or holds null;
     * a boxed number of another type is converted (an Integer read as Long), anything else that
     * is no resultType throws InvalidCastException.
     */
    public static <K, V, R> R getValueOrDefault(Class<K> keyType, Class<V> valueType, Class<R> resultType,
            IDictionary<K, V> dictionary, K key, R defaultValue) {
        Object[] value = new Object[1];
        if (!dictionary.tryGetValue(key, value) || value[0] == null) {
            return defaultValue;
        }
        return TypeHelper.convert(value[0], resultType);
    }

    /**
     * As getValueOrDefault with null for an absent key.
     */
    public static <K, V, R> R getValueOrDefault(Class<K> keyType, Class<V> valueType, Class<R> resultType,
            IDictionary<K, V> dictionary, K key) {
        return getValueOrDefault(keyType, valueType, resultType, dictionary, key, null);
    }
}
