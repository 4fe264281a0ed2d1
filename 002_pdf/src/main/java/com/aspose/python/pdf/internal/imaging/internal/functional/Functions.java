/*
 * Callback interfaces that return a value and take zero to four arguments. The zero-argument form
 * is called through get rather than invoke, and the private constructor stops the holder class
 * from being created.
 */
package com.aspose.python.pdf.internal.imaging.internal.functional;

public abstract class Functions {
    public interface Func0<TResult> {
        TResult get();
    }

    public interface Func1<T, TResult> {
        TResult invoke(T arg);
    }

    public interface Func2<T1, T2, TResult> {
        TResult invoke(T1 arg1, T2 arg2);
    }

    public interface Func3<T1, T2, T3, TResult> {
        TResult invoke(T1 arg1, T2 arg2, T3 arg3);
    }

    public interface Func4<T1, T2, T3, T4, TResult> {
        TResult invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4);
    }

    private Functions() {
    }
}
