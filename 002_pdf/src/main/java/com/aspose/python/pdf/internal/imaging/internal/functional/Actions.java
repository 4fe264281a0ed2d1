/*
 * Callback interfaces that return nothing and take zero or two to six arguments. Each has one
 * invoke method, so a caller can pass behaviour around as an object and run it later.
 */
package com.aspose.python.pdf.internal.imaging.internal.functional;

public abstract class Actions {
    public interface Action0 {
        void invoke();
    }

    public interface Action2<T1, T2> {
        void invoke(T1 arg1, T2 arg2);
    }

    public interface Action3<T1, T2, T3> {
        void invoke(T1 arg1, T2 arg2, T3 arg3);
    }

    public interface Action4<T1, T2, T3, T4> {
        void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4);
    }

    public interface Action5<T1, T2, T3, T4, T5> {
        void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
    }

    public interface Action6<T1, T2, T3, T4, T5, T6> {
        void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6);
    }
}
