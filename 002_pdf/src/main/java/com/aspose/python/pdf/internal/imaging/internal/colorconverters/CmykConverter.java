/*
 * Converts one CMYK sample into red, green and blue bytes. The sample is read at index pos from
 * four separate component sources, and each channel is written to element 0 of its output array.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconverters;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colorspace2.ColorSpaceConverter;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class CmykConverter implements ColorSpaceConverter {
    @Override
    public final void convert(PsString[] dataSources, int pos, byte[] red, byte[] green, byte[] blue) {
        if (dataSources == null) {
            throw new ArgumentNullException("dataSources");
        }
        // Each source holds one component in C, M, Y, K order. dataSources must have at least four
        // entries, or indexing fails.
        byte cRaw = dataSources[0].getByte(pos);
        byte mRaw = dataSources[1].getByte(pos);
        byte yRaw = dataSources[2].getByte(pos);
        byte kRaw = dataSources[3].getByte(pos);

        // Bytes are masked with 0xFF so they read as 0 to 255, and the sum is capped at 255 so the
        // result never drops below 0. For example, c=100 and k=50 give red 105, while c=200 and
        // k=100 give 300, capped to 255, so red is 0.
        red[0] = (byte) (255 - MathUtils.min(255, (cRaw & 0xFF) + (kRaw & 0xFF)));
        green[0] = (byte) (255 - MathUtils.min(255, (mRaw & 0xFF) + (kRaw & 0xFF)));
        blue[0] = (byte) (255 - MathUtils.min(255, (yRaw & 0xFF) + (kRaw & 0xFF)));
    }
}
