/*
 * Base for converters that expand packed palette indices into fixed-size destination pixels. On
 * the first convertLine it has the subclass's buildLookup map each of the 256 byte values to the
 * converted bytes of every pixel that byte holds. Each row then copies only the slices for pixels
 * inside the requested bit range.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public abstract class IndexedRowConverter extends PixelConverter {
    protected final Palette sourcePalette;
    // Built lazily: maps each packed source byte to the converted bytes of all pixels it holds.
    private byte[][] lookupTable;
    /**
     * 2^srcBitsPerPixel - 1 (for example, 3 at 2 bits), used to pull one index out of a byte.
     */
    protected final int slotMask;
    /**
     * 8 / srcBitsPerPixel: the number of source pixels sharing one byte, and so the number of
     * pixels each lookup entry covers.
     */
    protected final int pixelsPerRow;
    protected final int pixelsPerByte;
    /**
     * Destination bytes per pixel; each lookup entry is componentCount * pixelsPerRow bytes long.
     */
    protected final int componentCount;
    protected IndexedRowConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcSpace, Rectangle2 rect, PixelFormat destSpace, int srcRowSize, Palette sourcePalette) {
        super(srcBitsPerPixel, destBitsPerPixel, width, srcSpace, rect.Clone(), destSpace, srcRowSize);
        if (sourcePalette == null) {
            throw new ArgumentNullException2("sourcePalette");
        }
        this.sourcePalette = sourcePalette;
        this.slotMask = (int)MathHelper.pow(2.0D, this.srcBitsPerPixel) - 1;
        this.pixelsPerRow = 8 / this.srcBitsPerPixel;
        this.pixelsPerByte = this.destBitsPerPixel / this.srcBitsPerPixel;
        this.componentCount = this.destBitsPerPixel / 8;
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcX, int width, int height, byte[] destData, int destOffset, int destRowSize) {
        // Built once and reused, since sourcePalette is final.
        if (this.lookupTable == null) {
            this.lookupTable = buildLookup(getPaletteForBitDepth(this.sourcePalette, this.srcBitsPerPixel).getEntries());
        }
        for (int y = 0; y < height; y++) {
            int rightX = srcX + width * this.srcBitsPerPixel;
            int srcByte = srcX / 8;
            int rightByte = (rightX - 1) / 8;
            int bytesCount = rightByte - srcByte + 1;
            int currX = srcX;
            // Skips converted bytes for pixels in the first byte that lie before srcX. For
            // example, with 4 bits per pixel, srcX = 4, width 3 and 3 bytes per pixel, destMargin
            // is 3 and bytesCount is 2. The first byte then copies 1 pixel and the second copies
            // 2.
            int destMargin = srcX % 8 / this.srcBitsPerPixel * this.componentCount;
            int destIndex = 0;
            for (int j = 0; j < bytesCount; j++) {
                int index = srcData[j + this.SrcRowSize * y + srcOffset] & 0xFF;
                byte[] copyArray = this.lookupTable[index];
                int nextByte = (currX + 8) / 8 * 8;
                // Pixels taken from this byte stop at the next byte boundary or at rightX,
                // whichever comes first.
                int count = (MathHelper.min(nextByte, rightX) - currX) / this.srcBitsPerPixel;
                int length = count * this.componentCount;
                System.arraycopy(copyArray, destMargin, destData, destOffset + destIndex, length);
                currX += count * this.srcBitsPerPixel;
                destMargin = 0;
                destIndex += length;
            }
            destOffset += destRowSize;
        }
    }

    /**
     * Returns 256 arrays, one per byte value, each holding the converted bytes of that byte's
     * pixels from the most significant bits down.
     */
    protected abstract byte[][] buildLookup(int[] paletteEntries);

}
