/*
 * Converts packed palette-index pixels from one bit depth to another by table lookup. For each of
 * the 256 possible source bytes, the constructor precomputes the destination bytes its pixels
 * produce, with one 256-entry block per destination byte (slice). convertLine then emits each
 * source byte's slices in order. Depending on transformMode, the indices come from the nearest
 * color in the destination palette, from the source indices themselves, or from the map returned
 * by mapIndexedData.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class IndexedPaletteMapper extends PixelConverter
{
    private static final int entryCount = 256;
    // One 256-entry block per destination byte produced from a source byte
    protected final byte[] packedTable;
    /**
     * Number of destination bytes produced from one source byte; it is at least 1.
     */
    private int slicesPerByte;
    /**
     * Source bits consumed per slice, equal to 8 / slicesPerByte; convertLine uses it to find the
     * slice where sourceX starts.
     */
    private final int bitsPerSlice;

    public IndexedPaletteMapper(int width,
                                int height,
                                int sourceLineSize,
                                PaletteAccess sourcePalette,
                                PixelFormat sourceFormat,
                                PixelContext context,
                                int destBitsPerPixel,
                                PaletteAccess destPalette,
                                PixelFormat destFormat,
                                int transformMode,
                                Transformer transformer,
                                int alphaThreshold)
    {
        super(width, height, sourceLineSize, sourceFormat, context.copy(), destFormat, destBitsPerPixel);
        if (sourcePalette == null)
            throw new ArgumentNullException("sourcePalette");
        if (destPalette == null)
            throw new ArgumentNullException("destinationPalette");
        int colorCount = (int) MathHelper.pow(2.0, this.sourceBitsPerPixel);
        int pixelsPerByte = 8 / this.sourceBitsPerPixel;
        int indexMask = colorCount - 1;
        int valueCount = (int) MathHelper.pow(2.0, this.destBitsPerPixel);
        int maxDestIndex = valueCount - 1;
        int destPixelsPerByte = 8 / this.destBitsPerPixel;
        // For example, 4-bit to 8-bit gives pixelsPerByte 2 and destPixelsPerByte 1, so there are
        // two slices of one pixel each. 1-bit to 4-bit gives four slices of two pixels each.
        this.slicesPerByte = (pixelsPerByte / destPixelsPerByte);
        int pixelsPerSlice = destPixelsPerByte;
        // When the destination has fewer bits per pixel than the source, as in 8-bit to 4-bit, the
        // division yields 0. In that case one slice is used, holding every pixel of the source
        // byte packed from the top destination bits.
        if (this.slicesPerByte == 0)
        {
            this.slicesPerByte = 1;
            pixelsPerSlice = pixelsPerByte;
        }
        this.bitsPerSlice = (8 / this.slicesPerByte);
        this.packedTable = new byte[256 * this.slicesPerByte];
        int tableOffset;
        // Mode 1 replaces each source index with the index of its nearest color in destPalette; an
        // index above the destination's range becomes alphaThreshold.
        if (transformMode == 1)
        {
            int[] colors = this.ensurePaletteSize(sourcePalette, this.sourceBitsPerPixel).getValues();
            for (int sourceByte = 0; sourceByte < 256; sourceByte++)
            {
                tableOffset = 0;
                int index = 8 - this.sourceBitsPerPixel;
                for (int p = 0; p < pixelsPerByte; )
                {
                    byte n = 0;
                    // Each slice packs its pixels from the most significant bits down, and the bit
                    // position restarts at the top for every slice.
                    int off = 8 - this.destBitsPerPixel;
                    for (int i = 0; i < pixelsPerSlice; i++)
                    {
                        int m = destPalette.nearestIndex(colors[(sourceByte >> index) & indexMask]);
                        if (m > maxDestIndex)
                            m = alphaThreshold;
                        n = (byte) ((n & 0xFF) | ((m << off) & 0xFF));
                        index -= this.sourceBitsPerPixel;
                        off -= this.destBitsPerPixel;
                    }
                    this.packedTable[sourceByte + tableOffset] = n;
                    p += pixelsPerSlice;
                    tableOffset += 256;
                }
            }
        }
        else
        {
            // Mode 0 keeps the index value, so for 4-bit to 8-bit, source byte 0xA3 yields 0x0A in
            // block 0 and 0x03 in block 1. Only indices outside the destination range are changed.
            if (transformMode == 0)
            {
                for (int sourceByte = 0; sourceByte < 256; sourceByte++)
                {
                    tableOffset = 0;
                    int index = 8 - this.sourceBitsPerPixel;
                    for (int p = 0; p < pixelsPerByte; )
                    {
                        byte n = 0;
                        int off = 8 - this.destBitsPerPixel;
                        for (int i = 0; i < pixelsPerSlice; i++)
                        {
                            int m = (sourceByte >> index) & indexMask;
                            if (m > maxDestIndex)
                                m = alphaThreshold;
                            n = (byte) ((n & 0xFF) | ((m << off) & 0xFF));
                            index -= this.sourceBitsPerPixel;
                            off -= this.destBitsPerPixel;
                        }
                        this.packedTable[sourceByte + tableOffset] = n;
                        p += pixelsPerSlice;
                        tableOffset += 256;
                    }
                }
            }
            else
            {
                // Any other mode builds the index map with mapIndexedData from transformer and
                // packs its entries the same way.
                byte[] allowedColorMap = mapIndexedData(transformer, sourceFormat, destFormat, colorCount, valueCount);
                for (int sourceByte = 0; sourceByte < 256; sourceByte++)
                {
                    tableOffset = 0;
                    int index = 8 - this.sourceBitsPerPixel;
                    for (int p = 0; p < pixelsPerByte; )
                    {
                        byte n = 0;
                        int off = 8 - this.destBitsPerPixel;
                        for (int i = 0; i < pixelsPerSlice; i++)
                        {
                            n = (byte) ((n & 0xFF) | (((allowedColorMap[(sourceByte >> index) & indexMask] & 0xFF) << off) & 0xFF));
                            index -= this.sourceBitsPerPixel;
                            off -= this.destBitsPerPixel;
                        }
                        this.packedTable[sourceByte + tableOffset] = n;
                        p += pixelsPerSlice;
                        tableOffset += 256;
                    }
                }
            }
        }
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int sourceX, int pixelCount, int rowCount, byte[] dest, int destOffset, int destStride)
    {
        // sourceX and left are bit positions within the row, and the read count is the number of
        // bytes this bit range spans.
        int left = sourceX + (pixelCount * this.sourceBitsPerPixel);
        int sourceSpan = left - 1;
        int leftByte = sourceX / 8;
        int rightByte = sourceSpan / 8;
        int numberOfReadBytes = rightByte - leftByte + 1;
        int leftDestByte = (sourceX * this.slicesPerByte) / 8;
        int rightDestByte = ((left * this.slicesPerByte) - 1) / 8;
        int numberOfWrittenBytes = (rightDestByte - leftDestByte) + 1;
        int position = sourceX / this.bitsPerSlice;
        // This is the slice within the first byte where sourceX falls; every later byte starts at
        // slice 0.
        int flatIndex = position % this.slicesPerByte;
        // Example: 4-bit to 8-bit with sourceX 0 and 3 pixels gives left 12 and two source bytes
        // read. rightDestByte is 23/8 = 2, so three bytes are written (two slices, then one).
        for (int line = 0; line < rowCount; line++)
        {
            int sourceY = sourceOffset + (this.sourceLineSize * line);
            int destY = (line * destStride) + destOffset;
            // Reads begin at sourceOffset on every row, so sourceX only selects the first slice
            // and sets the counts; it does not change the first byte's address.
            int index = 0;
            int dstIndex = 0;
            int flat = flatIndex;
            for (int i = 0; i < numberOfReadBytes; i++)
            {
                byte value = source[index + sourceY];
                index++;
                // Emits the remaining slices of this byte but stops once numberOfWrittenBytes is
                // reached, which trims the last source byte's output.
                int r = MathHelper.min(MathHelper.min(this.slicesPerByte, this.slicesPerByte - flat), numberOfWrittenBytes - dstIndex);
                for (int j = 0; j < r; j++)
                {
                    byte next = this.packedTable[flat * 256 + (((int) value) & 0xFF)];
                    dest[(dstIndex + destY)] = next;
                    dstIndex++;
                    flat++;
                }
                flat = 0;
            }
        }
    }
}
