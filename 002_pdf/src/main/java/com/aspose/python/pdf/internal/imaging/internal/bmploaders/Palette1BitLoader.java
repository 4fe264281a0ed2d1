/*
 * Decodes 1-bit-per-pixel bitmap rows into ARGB integers by looking each bit up in the palette
 * returned by getStream(), and throws NotSupportedException when that palette is null. Bits are
 * read most significant first. The X of bounds shifts where the first pixel starts inside each
 * row's first byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmploaders;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Palette1BitLoader extends RasterImage {
    public Palette1BitLoader(BitmapHeader header, OffsetStream stream, ColorPalette3 palette, ImageLoadOptions loadOptions) {
        super(header, stream, palette, loadOptions);
    }

    @Override
    public void decodeRows(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        if (getStream() == null) {
            throw new NotSupportedException("Required palette is missing. Image data loading failed.");
        }

        // colorWidth holds the bounds height, so it is the row count; width is the pixel count per
        // row.
        int colorWidth = bounds.getHeight();
        int width = bounds.getWidth();
        ColorPalette3 palette = getStream();
        for (int rowCounter = 0; rowCounter < colorWidth; rowCounter++) {
            int writePos = width * rowCounter;
            int readPos = stride * rowCounter;
            int readShift = bounds.getX() % Byte.SIZE;
            for (int i = 0; i < width; i++) {
                // Example with X=3 (readShift 3): pixel 0 reads bit 4 of byte 0, and pixel 5 gives
                // 7-5-3=-1, which wraps to bit 7 of byte (5+3)/8=1.
                int byteIndex = readPos + (i + readShift) / Byte.SIZE;

                int bitIndex = 7 - (i % Byte.SIZE) - readShift;
                if (bitIndex < 0) {
                    bitIndex += 8;
                }
                int index = (0xFF & data[byteIndex]) >> bitIndex & 1;
                pixels[writePos + i] = palette.getArgb32Color(index);
            }

        }
    }

}
