/*
 * Decodes 4-bit-per-pixel bitmap rows into ARGB integers through palette lookup, high nibble first
 * within each byte. An odd X in bounds makes each row start at a low nibble. isRawDataAvailable
 * always returns false.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmploaders;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Palette4BitLoader extends RasterImage {
    public Palette4BitLoader(BitmapHeader header, OffsetStream stream, ColorPalette3 palette, ImageLoadOptions loadOptions) {
        super(header, stream, palette, loadOptions);
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public void decodeRows(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        ColorPalette3 palette = getStream();
        if (palette == null) {
            throw new NotSupportedException("Required palette is missing. Image data loading failed.");
        }
        int colorWidth = bounds.getHeight();
        int width = bounds.getWidth();
        for (int rowCounter = 0; rowCounter < colorWidth; rowCounter++) {
            int writePos = width * rowCounter;
            int readPos = stride * rowCounter;
            // readShift is 1 when the bounds X is odd, meaning the first pixel sits in the low
            // nibble of the row's first byte.
            int readShift = bounds.getX() % 2;
            for (int i = 0; i < width; i++) {
                // The shift is 4 for a high nibble and 0 for a low one; with readShift 1, pixel 0
                // gets (1-0-1)*4=0 from byte 0, and pixel 1 gets -4, wrapped to 4, from byte
                // (1+1)/2=1.
                int bitIndex = 1 - (i % 2) - readShift;
                bitIndex *= 4;
                if (bitIndex < 0) {
                    bitIndex += 8;
                }
                int index = (0xFF & data[readPos + (i + readShift) / 2]) >> bitIndex & 15;
                pixels[writePos + i] = palette.getArgb32Color(index);
            }

        }
    }

}
