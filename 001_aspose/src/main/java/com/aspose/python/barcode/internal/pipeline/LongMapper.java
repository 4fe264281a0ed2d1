/*
 * Declares a single method mapping one long value to another long.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface LongMapper {
    long mapLong(long value);
}
