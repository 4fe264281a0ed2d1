/*
 * Declares a single no-argument method returning an Object.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface ValueSupplier {
    Object getValue();
}
