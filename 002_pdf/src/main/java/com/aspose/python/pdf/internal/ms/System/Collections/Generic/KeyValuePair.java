/*
 * Holds one key and one value as a pair with value semantics. Clone, copy and getPair each build a
 * new pair from the same key and value references, while copyTo and CloneTo overwrite another
 * pair's fields. Equality and hashing use both fields.
 */
package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.runtime.ObjectBase;

/**
 * A key with its value, copied by value like the other struct types.
 */
public class KeyValuePair<TKey, TValue> extends ObjectBase<KeyValuePair<TKey, TValue>> {
    /**
     * The fields are not final because copyTo writes them on another instance; the no-argument
     * constructor leaves both null.
     */
    private TKey key;
    private TValue value;

    public KeyValuePair() {
    }

    public KeyValuePair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }

    public TKey key() {
        return key;
    }

    public TValue value() {
        return value;
    }

    /**
     * A copy of this pair.
     */
    public KeyValuePair<TKey, TValue> getPair() {
        return Clone();
    }

    /**
     * Only references are copied, so both pairs share the same key and value objects.
     */
    public void copyTo(KeyValuePair<TKey, TValue> other) {
        other.key = this.key;
        other.value = this.value;
    }

    @Override
    public void CloneTo(KeyValuePair<TKey, TValue> other) {
        copyTo(other);
    }

    @Override
    public KeyValuePair<TKey, TValue> Clone() {
        return new KeyValuePair<TKey, TValue>(key, value);
    }

    public KeyValuePair<TKey, TValue> copy() {
        return Clone();
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check ignores the type arguments, so pairs with equal contents are equal
        // whatever their declared generic types.
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
        // Objects.equals copes with null fields, so two pairs built with the no-argument
        // constructor are equal.
        return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields that equals compares, so equal pairs hash
        // alike.
        return java.util.Objects.hash(key, value);
    }

    /**
     * "[key, value]", the form the .NET pair prints.
     */
    @Override
    public String toString() {
        return "[" + key + ", " + value + "]";
    }
}
