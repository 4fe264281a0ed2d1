package com.aspose.python.barcode.internal.arrays;

/**
 * An object that holds resources to release, the .NET IDisposable. Releasing stands under two
 * names; an implementation overrides one of them and the other one calls it.
 */
public interface CloseableIterator {
    default void dispose() {
        close();
    }

    default void close() {
        dispose();
    }
}
