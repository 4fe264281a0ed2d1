/*
 * Declares a single void method taking a byte array plus a source and a target ColorModel2.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.imaging.ColorModel2;

public interface Converter {
    void convert(byte[] data, ColorModel2 source, ColorModel2 target);
}
