package com.aspose.python.pdf.internal.delegates;

/**
 * A function of two arguments, called as invoke or as call: an implementation overrides one of
 * the two, and the other passes to it.
 */
public interface BinaryCallback<T1, T2, TResult> {
    default TResult invoke(T1 arg1, T2 arg2) {
        return call(arg1, arg2);
    }

    default TResult call(T1 arg1, T2 arg2) {
        return invoke(arg1, arg2);
    }
}
