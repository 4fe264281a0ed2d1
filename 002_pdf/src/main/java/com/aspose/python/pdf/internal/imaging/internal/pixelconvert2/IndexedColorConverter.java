/*
 * Converts pixel rows by passing each convertRow call to a PaletteColorConverter, along with the
 * source and target color spaces kept by GroupCode. The constructor rejects a null converter, so
 * convertRow can rely on having one.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.PaletteColorConverter;

public class IndexedColorConverter extends GroupCode {
    private final PaletteColorConverter colorConverter;

    public IndexedColorConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, Rectangle2 sourceRectangle, PixelFormat destFormat, int destStride, PaletteColorConverter colorConverter) {
        super(width, height, sourceStride, sourceFormat, sourceRectangle.getStride(), destFormat, destStride);
        if (colorConverter == null) {
            throw new ArgumentNullException("colorConverter");
        }
        this.colorConverter = colorConverter;
    }

    @Override
    protected void convertRow(byte[] buffer, int start, int bitOffset, int width, int height, byte[] bufferDest, int startDest, int destStride) {
        // destStride is not forwarded; only the buffers, offsets and size reach colorConverter.
        this.colorConverter.convertRow(this.sourceColorSpace, buffer, start, bitOffset, width, height, this.targetColorSpace, bufferDest, startDest);
    }
}
