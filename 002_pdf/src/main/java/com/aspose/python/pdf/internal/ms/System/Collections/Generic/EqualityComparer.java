package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * Base of the equality comparers; DefaultEqualityComparer uses the items' own equals and
 * hashCode.
 */
public abstract class EqualityComparer<T> implements IEqualityComparer<T> {
    public boolean areEqual(T x, T y) {
        return equals(x, y);
    }

    public static <T> EqualityComparer<T> getDefault() {
        return new DefaultEqualityComparer<T>();
    }

    /**
     * Two nulls are equal, a null and a non-null are not, otherwise x.equals(y) decides. A null
     * hashes to 0.
     */
    public static class DefaultEqualityComparer<T> extends EqualityComparer<T> {
        @Override
        public boolean equals(T x, T y) {
            if (x == null) {
                return y == null;
            }
            return y != null && x.equals(y);
        }

        @Override
        public int getHashCode(T obj) {
            return obj == null ? 0 : obj.hashCode();
        }
    }
}
