package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEqualityComparer;

/**
 * Makes dictionaries with a given key comparison.
 */
public final class DictionaryFactory {
    /**
     * Compares strings ordinally without regard to case; null equals only null.
     */
    private static final IEqualityComparer<String> IGNORE_CASE = new IEqualityComparer<String>() {
        @Override
        public boolean equals(String x, String y) {
            return x == null ? y == null : x.equalsIgnoreCase(y);
        }

        @Override
        public int getHashCode(String obj) {
            return obj == null ? 0 : obj.toUpperCase(java.util.Locale.ROOT).toLowerCase(java.util.Locale.ROOT).hashCode();
        }
    };

    private DictionaryFactory() {
    }

    /**
     * A dictionary keyed by strings that match without regard to case ("cyan" finds "Cyan").
     */
    public static <V> IDictionary<String, V> createStringDictionary() {
        return new HashDictionary<String, V>(IGNORE_CASE);
    }
}
