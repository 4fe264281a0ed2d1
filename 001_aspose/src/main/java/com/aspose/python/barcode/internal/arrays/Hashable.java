package com.aspose.python.barcode.internal.arrays;

/**
 * A value that compares by content with others of its type, the .NET IEquatable: implementations
 * override equals and hashCode together.
 */
public interface Hashable<T> {
}
