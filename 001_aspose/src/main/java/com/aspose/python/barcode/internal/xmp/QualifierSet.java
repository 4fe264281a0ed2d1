/*
 * Keeps qualifier name/value pairs in a dictionary whose keys ignore case, and defines equality
 * and hashing over their content. isEqualTo compares sizes, then checks each key of this set in
 * the other and compares values with StringHelper.equalsComparison; hashCode sums lowercased key
 * and value hashes so entry order has no effect.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.StringComparer;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public abstract class QualifierSet implements Hashable<QualifierSet> {
    /**
     * OrdinalIgnoreCase makes "Lang" and "lang" the same key; subclasses share this map.
     */
    protected final HashDictionary<String, String> entries =
            new HashDictionary<String, String>(StringComparer.getOrdinalIgnoreCase());

    protected QualifierSet() {
    }

    public void put(String qualifier, String value) {
        // Adds a new key or overwrites the value of an existing one, so put never fails on a
        // duplicate key.
        if (!(entries.containsKey(qualifier))) {
            entries.add(qualifier, value);
        } else {
            entries.set(qualifier, value);
        }

    }

    public String get(String qualifier) {
        // Checking first returns null for an absent qualifier instead of calling get on a missing
        // key.
        if (!(entries.containsKey(qualifier))) return null;
        return entries.get(qualifier);
    }

    public void clear() {
        entries.clear();
    }

    public final boolean isEqualTo(QualifierSet other) {
        if (other == null) return false;
        // The same underlying map means equal; two empty maps are also equal without enumerating.
        if (TypeHelper.referenceEquals(this.entries, other.entries)) return true;
        if (this.entries.size() == other.entries.size()) {
            if (this.entries.size() == 0) return true;
            Iterator<KeyValuePair<String, String>> iterator =
                    this.entries.getEntryEnumerator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, String> entry = iterator.next();
                    // With equal sizes and case-insensitive keys, finding every key of this set in
                    // the other proves the key sets match.
                    if (!(other.entries.containsKey(entry.getKey()))) {
                        return false;
                    }
                    String format = other.entries.get(entry.getKey());
                    if (!(StringHelper.equalsComparison(entry.getValue(), format, (short) 5))) {
                        return false;
                    }
                }
            } finally {
                if (NumberUtil.is(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        return isEqualTo(NumberUtil.as(obj, QualifierSet.class));
    }

    @Override
    public int hashCode() {
        int res = 13;
        Iterator<KeyValuePair<String, String>> iterator =
                this.entries.getEntryEnumerator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, String> entry = iterator.next();
                // Lowercasing keeps the hash in line with the case-insensitive keys; addition
                // makes the result independent of enumeration order.
                res += StringHelper.toLowerCase(entry.getKey()).hashCode() +
                        StringHelper.toLowerCase(entry.getValue()).hashCode();
            }
        } finally {
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        res += "XmpElementBase".hashCode();
        return res;
    }
}
