package com.aspose.python.pdf.internal.delegates;

/**
 * A function of two arguments.
 */
public interface BinaryCallback<T1, T2, TResult> {
    TResult invoke(T1 arg1, T2 arg2);
}
