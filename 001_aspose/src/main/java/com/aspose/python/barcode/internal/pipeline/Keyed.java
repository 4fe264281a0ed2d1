/*
 * Declares a long key; DrawerProvider, FormatHandler and ImageMatcher extend it.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface Keyed {
    long getKey();
}
