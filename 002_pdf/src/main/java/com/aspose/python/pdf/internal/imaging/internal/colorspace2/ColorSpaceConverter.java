/*
 * Converts the sample at pos into RGB, returned through element 0 of each output array.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorspace2;

import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;

public interface ColorSpaceConverter {
    void convert(PsString[] dataSources, int pos, byte[] red, byte[] green, byte[] blue);
}
