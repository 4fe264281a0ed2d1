package com.aspose.python.barcode.internal.tuples;

/**
 * A box for one value, the .NET ref or out parameter: the callee sets value and the caller reads
 * it afterwards.
 */
public class Holder<T> {
    public T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
