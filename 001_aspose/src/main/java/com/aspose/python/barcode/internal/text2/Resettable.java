/*
 * Called by the layout engine on its line breaker once per line.
 */
package com.aspose.python.barcode.internal.text2;

public interface Resettable {
    void reset();
}
