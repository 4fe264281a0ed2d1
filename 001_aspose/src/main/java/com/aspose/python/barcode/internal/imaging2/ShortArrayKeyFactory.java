/*
 * Wraps short arrays as hash keys that compare by element content, with the hash computed once
 * from the elements.
 */
package com.aspose.python.barcode.internal.imaging2;

import java.util.Arrays;

public class ShortArrayKeyFactory {

    public static ShortArrayKey of(short[] values)
    {
        return new ShortArrayKey(values);
    }

    public static class ShortArrayKey {
        /**
         * The array is kept by reference, so changing it after construction alters equals but not
         * the cached hash.
         */
        private short[] values;

        private final int hash;

        public ShortArrayKey(short[] values)
        {
            this.values = values;
            // Arrays.hashCode gives 0 for null, and Arrays.equals treats two null arrays as equal,
            // so null-backed keys match each other.
            this.hash = Arrays.hashCode(values);
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ShortArrayKey that = (ShortArrayKey) o;
            return Arrays.equals(values, that.values);
        }

        @Override
        public int hashCode()
        {
            return hash;
        }

    }
}
