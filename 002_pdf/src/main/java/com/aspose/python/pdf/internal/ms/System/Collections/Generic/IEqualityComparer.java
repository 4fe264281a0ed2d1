package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * Equality and hash code of keys, for dictionaries and hashtables.
 */
public interface IEqualityComparer<T> {
    boolean equals(T x, T y);

    int getHashCode(T obj);
}
