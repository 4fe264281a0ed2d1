package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.function.Predicate;

/** Filling and reading the dictionaries of name tables. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** The value of the key; null when the dictionary has none. */
    public static <K, V> V getValue(IDictionary<K, V> dictionary, K key) {
        Object[] value = new Object[1];
        @SuppressWarnings("unchecked")
        V found = dictionary.tryGetValue(key, value) ? (V) value[0] : null;
        return found;
    }

    /** Adds each pair that the filter accepts (every pair for a null filter) to the dictionary. */
    public static <K, V> void addAll(Iterable<KeyValuePair<K, V>> pairs, IDictionary<K, V> target, Predicate<KeyValuePair<K, V>> filter) {
        for (KeyValuePair<K, V> pair : pairs) {
            if (filter == null || filter.test(pair)) {
                target.addItem(pair.getKey(), pair.getValue());
            }
        }
    }
}
