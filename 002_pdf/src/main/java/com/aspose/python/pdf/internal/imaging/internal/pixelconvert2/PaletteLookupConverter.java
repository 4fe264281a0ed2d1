/*
 * Abstract base that expands packed palette-index pixels through a lookup table that a subclass
 * builds once, on the first convertRow call. Each source byte value selects a run of precomputed
 * output pixels, which is copied to the target and trimmed at a row's first and last byte. In
 * these calculations targetComponentCount acts as the bit width of one packed source pixel, and
 * sourceComponentCount as the bit width of one output pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

public abstract class PaletteLookupConverter extends GroupCode {

    protected final int bytesPerPixel;
    protected final int samplesPerPixel;
    protected final int pixelsPerByte;
    protected final int maxSampleValue;
    protected final Palette sourcePalette;
    /**
     * Built lazily and indexed by the unsigned source byte; each entry is read in steps of
     * bytesPerPixel bytes, one step per pixel.
     */
    private byte[][] buffer;

    protected PaletteLookupConverter(int sourceLineSize, int sourceComponentCount, int targetComponentCount, PixelFormat sourceColorSpace, Rectangle2 sourceRectangle, PixelFormat targetColorSpace, int targetLineSize, Palette sourcePalette) {
        super(sourceLineSize, sourceComponentCount, targetComponentCount, sourceColorSpace, sourceRectangle.getBitsPerLine(), targetColorSpace, targetLineSize);

        if (sourcePalette == null)
            throw new ArgumentNullException("sourcePalette");

        this.sourcePalette = sourcePalette;
        // With targetComponentCount 4, maxSampleValue is 15 and pixelsPerByte is 2; with
        // sourceComponentCount 32, samplesPerPixel is 8 and bytesPerPixel is 4.
        maxSampleValue = (int)MathUtils.pow(2.0, this.targetComponentCount) - 1;
        pixelsPerByte = 8 / this.targetComponentCount;
        samplesPerPixel = this.sourceComponentCount / this.targetComponentCount;
        bytesPerPixel = this.sourceComponentCount / 8;
    }

	@Override
    protected void convertRow(byte[] sourceBuffer, int sourceOffset, int sourceLeftX, int sourceWidthInPixels, int sourceHeightInPixels, byte[] targetBuffer, int targetOffset, int targetLineSize) {
        if (buffer == null)
            buffer = buildLookupTable(ensureCapacity(sourcePalette, this.targetComponentCount).getEntries());

        for (int lineOffset = 0; lineOffset < sourceHeightInPixels; lineOffset++) {
            int availableInBit = sourceLeftX + sourceWidthInPixels * this.targetComponentCount;
            // availableInBit marks the bit just past the row's last pixel, and availableInByte
            // counts the bytes that row touches. With 4-bit pixels, sourceLeftX 4 and width 3,
            // this gives 16 bits and 15 / 8 - 4 / 8 + 1 = 2 bytes.
            int availableInByte = (availableInBit - 1) / 8 - (sourceLeftX) / 8 + 1;
            int pixelsLeft = sourceLeftX;
            // In the first byte, offset skips the table entries for pixels that lie before
            // sourceLeftX: (4 % 8) / 4 * 4 = 4, which is one 4-byte pixel.
            int offset = (sourceLeftX % 8) / this.targetComponentCount * this.bytesPerPixel;
            int offsetOfLine = 0;
            // Process line
            for (int pix = 0; pix < availableInByte; pix++) {
                // Each row's first byte is read at sourceOffset plus the row stride, so only
                // sourceLeftX % 8 decides the bit position inside that byte.
                byte[] convertedPixels = buffer[sourceBuffer[pix + sourceOffset + (lineOffset * this.sourceLineSize)] & 0xFF];
                // pixels is the number of pixels this byte contributes, capped by the next byte
                // boundary and by availableInBit. In the example, byte 0 gives (8 - 4) / 4 = 1
                // pixel and byte 1 gives (16 - 8) / 4 = 2.
                int pixels = (MathUtils.min(((pixelsLeft + 8) / 8) * 8, availableInBit) - pixelsLeft) / this.targetComponentCount;
                System.arraycopy(convertedPixels, offset, targetBuffer, (lineOffset * targetLineSize) + offsetOfLine + targetOffset, pixels * this.bytesPerPixel);
                pixelsLeft += pixels * this.targetComponentCount;

                // Only a row's first byte starts partway through its table entry; every later byte
                // copies from the entry's start.
                offset = 0;
                offsetOfLine += pixels * this.bytesPerPixel;
            }
        }
    }

    protected abstract byte[][] buildLookupTable(int[] palette);
}
