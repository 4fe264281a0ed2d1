package com.aspose.python.pdf.internal.runtime;

/**
 * Base of the value-like classes (the .NET structs): a copy is made with Clone, or written into an
 * existing instance with CloneTo, so that arrays and collections of them can copy by value.
 */
public abstract class ObjectBase<T> {
    public abstract void CloneTo(T other);

    public abstract T Clone();
}
