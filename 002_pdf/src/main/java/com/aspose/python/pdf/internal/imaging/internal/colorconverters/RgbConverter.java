/*
 * Copies one RGB sample unchanged from three separate component sources at index pos into the
 * one-element red, green and blue output arrays.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconverters;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colorspace2.ColorSpaceConverter;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;

public class RgbConverter implements ColorSpaceConverter {
    @Override
    public final void convert(PsString[] dataSources, int pos, byte[] red, byte[] green, byte[] blue) {
        if (dataSources == null) {
            throw new ArgumentNullException("dataSources");
        }

        // Expects at least three sources, one per channel in red, green, blue order. Fewer sources
        // cause an index error.
        red[0] = dataSources[0].getByte(pos);
        green[0] = dataSources[1].getByte(pos);
        blue[0] = dataSources[2].getByte(pos);
    }
}
