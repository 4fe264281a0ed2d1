package com.aspose.python.pdf.internal.ms.System;

/**
 * A filter over the items of a collection.
 */
public interface ItemPredicate<T> {
    boolean test(T item);
}
