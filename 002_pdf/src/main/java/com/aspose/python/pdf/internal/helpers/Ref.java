package com.aspose.python.pdf.internal.helpers;

/**
 * A variable passed by reference (a C# ref or out argument): the callee sets value and the caller
 * reads it afterwards.
 */
public class Ref<T> {
    public T value;

    public Ref() {
    }

    public Ref(T value) {
        this.value = value;
    }
}
