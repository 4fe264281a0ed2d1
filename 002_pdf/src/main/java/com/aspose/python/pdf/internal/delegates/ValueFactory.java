package com.aspose.python.pdf.internal.delegates;

/**
 * Creates a value on demand.
 *
 * @param <T> the value type.
 */
public interface ValueFactory<T> {
    T invoke();
}
