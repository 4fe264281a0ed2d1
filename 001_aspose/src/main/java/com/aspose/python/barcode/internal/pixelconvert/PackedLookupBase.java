/*
 * Shared base for converters that expand packed palette-index pixels into whole-byte pixels
 * through a 256-entry table supplied by the subclass's buildTable. The table maps each possible
 * source byte to the output bytes of all the pixels it packs. convertLine copies one slice of an
 * entry per source byte, trimmed at the first and last bytes of the span.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public abstract class PackedLookupBase extends PixelConverter
{
    /**
     * Output bytes per pixel, equal to destBitsPerPixel / 8.
     */
    protected final int bytesPerGroup;
    protected final int pixelsPerGroup;
    /**
     * Source pixels packed in one byte; for example, 2 for 4-bit indices.
     */
    protected final int valuesPerByte;
    protected final int indexMask;
    protected final PaletteAccess sourcePalette;
    private byte[][] lookupTable;

    protected PackedLookupBase(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context,
                               PixelFormat destFormat, int destBitsPerPixel, PaletteAccess sourcePalette)
    {
        super(width, height, sourceLineSize, sourceFormat, context.copy(), destFormat, destBitsPerPixel);
        if (sourcePalette == null)
            throw new ArgumentNullException("sourcePalette");
        this.sourcePalette = sourcePalette;
        this.indexMask = ((int) MathHelper.pow(2.0, this.sourceBitsPerPixel) - 1);
        this.valuesPerByte = (8 / this.sourceBitsPerPixel);
        this.pixelsPerGroup = (this.destBitsPerPixel / this.sourceBitsPerPixel);
        this.bytesPerGroup = (this.destBitsPerPixel / 8);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int sourceX, int pixelCount, int rowCount, byte[] dest, int destOffset, int destStride)
    {
        // The lookup table is built lazily on first use
        if (this.lookupTable == null)
            this.lookupTable = buildTable(this.ensurePaletteSize(this.sourcePalette, this.sourceBitsPerPixel).getValues());
        for (int line = 0; line < rowCount; line++)
        {
            int x = sourceX;
            int left = sourceX + (pixelCount * this.sourceBitsPerPixel);
            int leftByte = sourceX / 8;
            int rightByte = (left - 1) / 8;
            int sourceSpan = rightByte - (leftByte + 1);
            // partOffset counts the pixels to skip in the first byte, and it is reset to 0 after
            // that byte.
            int partOffset = (sourceX % 8) / this.sourceBitsPerPixel;
            int destBpp = 0;
            for (int sourceBpp = 0; sourceBpp <= sourceSpan + 1; sourceBpp++)
            {
                // Reads start at sourceOffset on each row; leftByte only enters the count of bytes
                // read.
                int bvalue = ((int) source[sourceBpp + (this.sourceLineSize * line) + sourceOffset]) & 0xFF;
                // Pixels taken from this byte run from x to the end of the byte or to left,
                // whichever comes first.
                int pixels = ((MathHelper.min((((x + 8) / 8)) * 8, left) - x) / this.sourceBitsPerPixel);
                int copy = pixels * this.bytesPerGroup;
                // Example: 4-bit to 24-bit with sourceX 4 and 3 pixels. Byte 0 copies 3 bytes from
                // entry offset 3, and byte 1 copies 6 bytes from offset 0, giving 9 output bytes.
                System.arraycopy(this.lookupTable[bvalue], (partOffset * this.bytesPerGroup), dest, destBpp + destOffset, copy);
                x += (pixels * this.sourceBitsPerPixel);
                partOffset = 0;
                destBpp += copy;
            }
            destOffset += destStride;
        }
    }

    protected abstract byte[][] buildTable(int[] values);
}
