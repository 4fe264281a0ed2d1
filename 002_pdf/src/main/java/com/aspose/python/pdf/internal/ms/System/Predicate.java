package com.aspose.python.pdf.internal.ms.System;

/**
 * A delegate that tells whether a value meets a condition.
 */
public interface Predicate<T> {
    boolean test(T obj);
}
