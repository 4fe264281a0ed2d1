package com.aspose.python.pdf.internal.ms.System;

/**
 * A delegate that takes one argument and returns nothing.
 */
public interface Action<T> {
    void invoke(T obj);
}
