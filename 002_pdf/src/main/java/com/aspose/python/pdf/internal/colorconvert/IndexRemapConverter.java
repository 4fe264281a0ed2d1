/*
 * Remaps packed palette indices from one palette to another at the same bit depth and byte layout.
 * The constructor builds one 256-entry table in which each byte value maps to a byte holding the
 * remapped indices of all its pixels, at the same bit positions. convertLine then only looks up
 * every covered source byte of each row.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.ColorModel2;
import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public final class IndexRemapConverter extends PixelConverter {
    private final byte[] remapTable;

    private static final int TABLE_SIZE = 256;

    public IndexRemapConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, Palette sourcePalette, PixelFormat srcColorSpace, Rectangle2 rect, int SrcRowSize, Palette destPalette, int remapMode, ColorModel2 destColorModel, int unknownIndex) {
        // srcColorSpace is passed as both the source and destination format, since indices keep
        // their width.
        super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rect.Clone(), srcColorSpace, SrcRowSize);
        if (sourcePalette == null) {
            throw new ArgumentNullException2("sourcePalette");
        }
        if (destPalette == null) {
            throw new ArgumentNullException2("destinationPalette");
        }
        this.remapTable = new byte[256];
        // slotMask is the largest index a pixel can hold (15 at 4 bits); entriesPerLookup is the
        // number of pixels per byte.
        int slotMask = (int)MathHelper.pow(2.0D, this.srcBitsPerPixel) - 1;
        int[] paletteValues = null;
        int entriesPerLookup = 8 / this.srcBitsPerPixel;
        int maxSlotValue = slotMask;
        // Mode 2 takes each replacement index from the array that convertIndexed returns; any
        // other mode matches palette colors through destPalette.
        if (remapMode == 2) {
            byte[] remappedValues = convertIndexed(destColorModel, srcColorSpace, srcColorSpace, slotMask + 1, slotMask + 1);
            for (int k = 0; k < 256; k++) {
                int localSrcShift = 8 - this.srcBitsPerPixel;
                byte remappedSamples = 0;
                for (int i = 0; i < entriesPerLookup; i++) {
                    int sample = k >> localSrcShift & slotMask;
                    int remappedSample = remappedValues[sample];
                    // Each remapped index returns to the bit position it came from: with 4 bits
                    // per pixel, byte 0x3A has index 3 at shift 4 and index 10 at shift 0.
                    remappedSamples = (byte)(remappedSamples & 0xFF | (remappedSample & 0xFF) << localSrcShift & 0xFF);
                    localSrcShift -= this.srcBitsPerPixel;
                }
                this.remapTable[k] = remappedSamples;
            }
        } else {
            paletteValues = getPaletteForBitDepth(sourcePalette, this.srcBitsPerPixel).getEntries();
            for (int j = 0; j < 256; j++) {
                int localSrcShift1 = 8 - this.srcBitsPerPixel;
                byte remappedSamples1 = 0;
                for (int i = 0; i < entriesPerLookup; i++) {
                    int sample1 = j >> localSrcShift1 & slotMask;
                    int remappedSample1 = paletteValues[sample1];
                    remappedSample1 = destPalette.getColorIndex(remappedSample1);
                    // A destination index that does not fit in the source bit width is replaced by
                    // unknownIndex.
                    if (remappedSample1 > maxSlotValue)
                        remappedSample1 = unknownIndex;
                    remappedSamples1 = (byte)(remappedSamples1 & 0xFF | remappedSample1 << localSrcShift1 & 0xFF);
                    localSrcShift1 -= this.srcBitsPerPixel;
                }
                this.remapTable[j] = remappedSamples1;
            }
        }
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcX, int width, int height, byte[] destData, int destOffset, int destRowSize) {
        // srcX counts bits: with srcX = 4, width 3 and 4 bits per pixel, rightX is 16 and
        // bytesCount is 2, so partly covered bytes are translated whole.
        int rightX = srcX + width * this.srcBitsPerPixel;
        int srcByte = srcX / 8;
        int rightByte = (rightX - 1) / 8;
        int bytesCount = rightByte - srcByte + 1;
        for (int y = 0; y < height; y++) {
            int srcStartIndex = srcOffset + this.SrcRowSize * y, destIndex = y * destRowSize + destOffset;
            for (int i = 0; i < bytesCount; i++)
                destData[destIndex + i] = this.remapTable[srcData[srcStartIndex + i] & 0xFF];
        }
    }
}
