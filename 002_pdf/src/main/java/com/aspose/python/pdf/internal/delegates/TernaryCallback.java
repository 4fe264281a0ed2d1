package com.aspose.python.pdf.internal.delegates;

/**
 * A function of three arguments.
 */
public interface TernaryCallback<T1, T2, T3, TResult> {
    TResult invoke(T1 arg1, T2 arg2, T3 arg3);
}
