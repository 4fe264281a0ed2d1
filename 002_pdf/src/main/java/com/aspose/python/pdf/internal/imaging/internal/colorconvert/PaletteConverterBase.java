/*
 * Provides shared setup for converters that map source pixels to palette indices packed into
 * output bytes. onInitialized derives the mask, the start shift and the source byte stride from
 * the bit depths. convertLine then computes the bit position for the first pixel and passes the
 * rows to the subclass's convertRowPalette.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;

abstract class PaletteConverterBase extends ColorConverter {
    protected int startShift;
    protected CachedPalette palette;
    protected int mask;
    protected int pixelsPerRow;
    protected int bytesPerRow;

    @Override
    protected void onInitialized() {
        // A destination of 8 bits or fewer needs a palette to search, so a null palette fails at
        // this point.
        if (destinationBitsPerPixel <= 8 && destinationPalette == null)
            throw new ArgumentNullException("DestinationColorPalette");

        palette = new CachedPalette(destinationPalette);

        mask = (1 << destinationBitsPerPixel) - 1; // 1 - 1, 2 - 3, 4 - F
        pixelsPerRow = sourceBitsPerPixel / destinationBitsPerPixel;
        // PaletteIndexConverter uses this value as the byte stride between source pixels; 32 bits
        // gives 4.
        bytesPerRow = sourceBitsPerPixel / 8;
        // This is the bit position of the first index in a fresh output byte: 4 bpp gives 4, and 1
        // bpp gives 7.
        startShift = 8 - destinationBitsPerPixel;
    }

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        // With pixelsPerDestByte 2 and 4 destination bits, y 0 gives (2 - 0 - 1) * 4 = 4. A y
        // equal to sourceBitsPerPixel gives (y / bits) % 2 = 1 and a shift of 0.
        int shift = (pixelsPerDestByte - y / sourceBitsPerPixel % pixelsPerDestByte - 1) * destinationBitsPerPixel;
        convertRowPalette(src, x, y, width, height, dest, offset, lineSize, shift);
    }

    protected abstract void convertRowPalette(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize, int shift);
}
