/*
 * Re-indexes packed palette pixels without changing the bit depth. A 256-entry table maps each
 * source byte to a byte whose pixels hold new indices at the same bit positions, and convertLine
 * translates the spanned bytes one for one. The new indices come either from mapIndexedData with
 * the given transformer or from the nearest color in destPalette for each source palette color.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteCache;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public final class PaletteMapper extends PixelConverter
{
    private static final int entryCount = 256;
    private final byte[] mappedTable;

    public PaletteMapper(int width,
                         int height,
                         int sourceLineSize,
                         PaletteAccess sourcePalette,
                         PixelFormat sourceFormat,
                         PixelContext context,
                         int destBitsPerPixel,
                         PaletteAccess destPalette,
                         int transformMode,
                         Transformer transformer,
                         int alphaThreshold)
    {
        // sourceFormat is passed as the destination format as well, since the table keeps the
        // source bit layout.
        super(width, height, sourceLineSize, sourceFormat, context.copy(), sourceFormat, destBitsPerPixel);
        if (sourcePalette == null)
            throw new ArgumentNullException("sourcePalette");
        if (destPalette == null)
            throw new ArgumentNullException("destinationPalette");
        this.mappedTable = new byte[256];
        int colorCount = (int) MathHelper.pow(2.0, this.sourceBitsPerPixel);
        int[] colors = null;
        int pixelsPerByte = 8 / this.sourceBitsPerPixel;
        int indexMask = colorCount - 1;
        // Valid destination indices share the source range, 0 to 2^bits - 1; any larger result
        // from the palette search is replaced with alphaThreshold.
        int maxDestIndex = indexMask;
        // Mode 2 uses the transformer's index map, and every other mode falls through to
        // nearest-color matching.
        if (transformMode == 2)
        {
            byte[] allowedColorMap = mapIndexedData(transformer, sourceFormat, sourceFormat, colorCount, colorCount);
            for (int sourceByte = 0; sourceByte < 256; sourceByte++)
            {
                int index = 8 - this.sourceBitsPerPixel;
                byte n = 0;
                for (int pixel = 0; pixel < pixelsPerByte; pixel++)
                {
                    // Each pixel's mapped index is written back at the bit offset it was read
                    // from, high pixel first.
                    n = (byte) ((n & 0xFF) | (((allowedColorMap[(sourceByte >> index) & indexMask] & 0xFF) << index) & 0xFF));
                    index -= this.sourceBitsPerPixel;
                }
                this.mappedTable[sourceByte] = n;
            }
        }
        else
        {
            colors = this.ensurePaletteSize(sourcePalette, this.sourceBitsPerPixel).getValues();
            // Nearest-index queries go through a PaletteCache built over destPalette rather than
            // through destPalette directly.
            PaletteCache indexer = new PaletteCache(destPalette);
            for (int i = 0; i < 256; i++)
            {
                int j;
                int index = 8 - this.sourceBitsPerPixel;
                byte n = 0;
                for (j = 0; j < pixelsPerByte; j++)
                {
                    // For 2-bit sources, byte 0xE4 looks up palette entries 3, 2, 1 and 0 in that
                    // order.
                    int m = indexer.nearestIndex(colors[(i >> index) & indexMask]);
                    if (m > maxDestIndex)
                        m = alphaThreshold;
                    n = (byte) ((n & 0xFF) | ((m << index) & 0xFF));
                    index -= this.sourceBitsPerPixel;
                }
                this.mappedTable[i] = n;
            }
        }
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int sourceX, int pixelCount, int rowCount, byte[] dest, int destOffset, int destStride)
    {
        int left = sourceX + (pixelCount * this.sourceBitsPerPixel);
        int sourceSpan = left - 1;
        int leftByte = sourceX / 8;
        int rightByte = sourceSpan / 8;
        // This counts the bytes spanned by the bit range. For 1-bit pixels with sourceX 3 and 10
        // pixels, left is 13 and the range covers bytes 0 to 1, so two bytes are read.
        int numberOfReadBytes = rightByte - leftByte + 1;
        for (int line = 0; line < rowCount; line++)
        {
            // Rows are read from sourceOffset and written from destOffset, and a partly covered
            // edge byte is still replaced whole.
            int sourceY = sourceOffset + (this.sourceLineSize * line);
            int destY = (line * destStride) + destOffset;
            for (int sourceIndex = 0; sourceIndex < numberOfReadBytes; sourceIndex++)
            {
                byte value = source[sourceIndex + sourceY];
                dest[sourceIndex + destY] = this.mappedTable[(int) value & 0xFF];
            }
        }
    }
}
