package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * A typed sequence; it can be walked with for-each.
 */
public interface IEnumerable<T> extends Iterable<T> {
    @Override
    Enumerator<T> iterator();
}
