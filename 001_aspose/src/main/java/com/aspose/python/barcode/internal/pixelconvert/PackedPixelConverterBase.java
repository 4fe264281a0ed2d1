/*
 * Shared setup for converters that pack several palette indices into each destination byte. The
 * constructor derives the packing constants from the inherited source and destination bit depths.
 * convertLine turns startX into the bit position of the first slot and then delegates the block of
 * rows to a subclass's packRow.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;

public abstract class PackedPixelConverterBase extends PixelConverter {
    protected final int samplesPerByte;
    protected final int maxSample;
    protected final PaletteAccess palette;
    protected final int paletteFallback;
    protected final int pixelsPerRowByte;
    protected final int bytesPerRow;
    protected final int bitShift;

    protected PackedPixelConverterBase(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride, PaletteAccess destinationPalette, int maxPaletteIndex) {
        super(width, height, bitsPerPixel, pixelFormat, context.copy(), destinationFormat, destinationStride);

        // A destination of 8 bits or fewer needs a palette to map colours to indices, so a null
        // palette fails here with ArgumentNullException.
        if (this.destBitsPerPixel <= 8 && destinationPalette == null) {
            throw new ArgumentNullException("destinationPalette");
        }

        this.palette = destinationPalette;
        // The largest index that fits the destination depth, for example 15 for 4 bits. Palette
        // results above it are replaced by paletteFallback.
        this.maxSample = (int) MathHelper.pow(2, this.destBitsPerPixel) - 1;
        this.paletteFallback = maxPaletteIndex;


        // For 1, 2, 4 and 8 bits this gives 8, 4, 2 and 1 slots per byte. bitShift is the top
        // slot: 7 for 1 bit, 4 for 4 bits.
        this.samplesPerByte = 8 / this.destBitsPerPixel;
        this.pixelsPerRowByte = this.sourceBitsPerPixel / this.destBitsPerPixel;
        // Equals sourceBitsPerPixel / 8, which PaletteIndexedBitPacker uses as the byte step
        // between source pixels.
        this.bytesPerRow = this.sourceBitsPerPixel / 8;
        this.bitShift = 8 - this.destBitsPerPixel;
    }

    @Override
    protected void convertLine(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride) {
        // Example with 1-bit output and startX 0: (8 - 0 - 1) * 1 = 7, so packing starts at the
        // most significant bit.
        int bitShift = ((this.samplesPerByte - (startX / this.sourceBitsPerPixel) % this.samplesPerByte) - 1) * this.destBitsPerPixel;

        packRow(source, sourceStride, startX, width, height, destination, xIndex, destinationStride, bitShift);
    }

    protected abstract void packRow(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride, int bitShift);
}
