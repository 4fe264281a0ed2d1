package com.aspose.python.barcode.internal.memo;

import com.aspose.python.barcode.internal.collections2.HashDictionary;

/**
 * Entry point for memoizable functions.
 */
public class MemoizedFunction {
    private final HashDictionary<Computable, Double> cache = new HashDictionary<Computable, Double> ();

    /**
     * Retrieves the value using unique identifier provided.
     *
     * @param key Unique identifier
     *
     * @return Double value computed from the key
     */
    public Double getValue(Computable key) {
        // tryGetValue hands the found value back through this one-element array, which serves as
        // an out parameter.
        Double[] found = {null};
        boolean wasMapped = cache.tryGetValue(key, found);
        Double valueX = found[0];
        if (wasMapped) {
            return valueX;
        }
        // On a miss the key is evaluated once and stored, so keys must keep equals and hashCode
        // consistent.
        Double value = key.evaluate();
        cache.add(key, value);
        return value;
    }

}
