package com.aspose.python.pdf.internal.ms.System;

/**
 * A comparison of two values (the .NET Comparison delegate): negative, zero or positive as x is
 * less than, equal to or greater than y.
 */
public interface Comparer<T> {
    int compare(T x, T y);
}
