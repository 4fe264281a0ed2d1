/*
 * Declares the single no-argument call that runs a conversion.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

public interface Executable {
    void execute();
}
