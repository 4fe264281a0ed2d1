/*
 * Expands one gray sample, read at index pos from the first data source, into equal red, green and
 * blue bytes, giving a neutral RGB shade.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconverters;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colorspace2.ColorSpaceConverter;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;

public class GrayConverter implements ColorSpaceConverter {
    @Override
    public final void convert(PsString[] dataSources, int pos, byte[] red, byte[] green, byte[] blue) {
        if (dataSources == null) {
            throw new ArgumentNullException("dataSources");
        }

        // Only dataSources[0] is read, and any further sources are ignored.
        final byte gray = dataSources[0].getByte(pos);
        red[0] = gray;
        green[0] = gray;
        blue[0] = gray;
    }
}
