/*
 * Converts rows of packed palette indices at one bit depth into packed indices at another, through
 * a table built once in the constructor. For each of the 256 source byte values, the table holds
 * lookupStride destination bytes, stored as separate 256-entry blocks. convertLine reads each
 * covered source byte and copies the needed blocks. remapMode picks the translation: by palette
 * color match, by keeping the numeric value, or through convertIndexed.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.ColorModel2;
import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class PackedRemapConverter extends PixelConverter {
    // One 256-entry block per destination byte produced from a single source byte.
    protected final byte[] table;

    /**
     * Destination bytes per source byte: source pixels per byte divided by destination pixels per
     * byte, raised to at least 1.
     */
    private int lookupStride;

    /**
     * Source bits that map to one destination byte: 8 / lookupStride.
     */
    private final int bitsPerSlot;

    private static final int TABLE_SIZE = 256;

    public PackedRemapConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, Palette sourcePalette, PixelFormat srcColorSpace, Rectangle2 rect, int SrcRowSize, Palette destPalette, PixelFormat destColorSpace, int remapMode, ColorModel2 destColorModel, int unknownIndex) {
        super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rect.Clone(), destColorSpace, SrcRowSize);
        if (sourcePalette == null) {
            throw new ArgumentNullException2("sourcePalette");
        }
        if (destPalette == null) {
            throw new ArgumentNullException2("destinationPalette");
        }
        int srcSlotMask = (int)MathHelper.pow(2.0D, this.srcBitsPerPixel) - 1;
        int srcEntriesPerLookup = 8 / this.srcBitsPerPixel;
        int destSlotMask = (int)MathHelper.pow(2.0D, this.destBitsPerPixel) - 1;
        int destEntriesPerByte = 8 / this.destBitsPerPixel;
        // For example, 4 bits in and 8 bits out gives 2 / 1 = 2 blocks of one pixel each, while 1
        // bit in and 4 bits out gives 8 / 2 = 4 blocks of two pixels each.
        this.lookupStride = srcEntriesPerLookup / destEntriesPerByte;
        int lastLookUp = destEntriesPerByte;
        // A zero stride means one destination byte has room for more pixels than a source byte
        // holds. A single block then packs all of the source byte's pixels from the high bits,
        // leaving the rest of that byte zero.
        if (this.lookupStride == 0) {
            this.lookupStride = 1;
            lastLookUp = srcEntriesPerLookup;
        }
        this.bitsPerSlot = 8 / this.lookupStride;
        this.table = new byte[256 * this.lookupStride];
        // Mode 1 looks up each source index's palette color in destPalette; indices that do not
        // fit in destBitsPerPixel become unknownIndex.
        if (remapMode == 1) {
            int[] srcPalleteValues = getPaletteForBitDepth(sourcePalette, this.srcBitsPerPixel).getEntries();
            for (int sampleA = 0, indexA = 0; sampleA < 256; sampleA++, indexA = 0) {
                int localSrcShift = 8 - this.srcBitsPerPixel;
                int tableOffset = 0;
                while (indexA < srcEntriesPerLookup) {
                    byte remappedSamples = 0;
                    int localDestShift = 8 - this.destBitsPerPixel;
                    int localIndexA;
                    for (localIndexA = 0; localIndexA < lastLookUp; localIndexA++) {
                        int sampleB = sampleA >> localSrcShift & srcSlotMask;
                        int remappedSampleB = srcPalleteValues[sampleB];
                        remappedSampleB = destPalette.getColorIndex(remappedSampleB);
                        if (remappedSampleB > destSlotMask)
                            remappedSampleB = unknownIndex;
                        // The & 0xFF drops bits shifted past the byte, so a value wider than its
                        // slot is truncated.
                        remappedSamples = (byte)(remappedSamples & 0xFF | remappedSampleB << localDestShift & 0xFF);
                        localSrcShift -= this.srcBitsPerPixel;
                        localDestShift -= this.destBitsPerPixel;
                    }
                    // Block b of this byte value holds the pixels starting at b * lastLookUp;
                    // blocks sit 256 entries apart.
                    this.table[sampleA + tableOffset] = remappedSamples;
                    indexA += lastLookUp;
                    tableOffset += 256;
                }
            }
        } else if (remapMode == 0) {
            for (int i = 0, j = 0; i < 256; i++, j = 0) {
                int localSrcShift = 8 - this.srcBitsPerPixel;
                int tableOffset = 0;
                while (j < srcEntriesPerLookup) {
                    byte remappedSamples = 0;
                    int localDestShift = 8 - this.destBitsPerPixel;
                    int k;
                    for (k = 0; k < lastLookUp; k++) {
                        int sampleC = i >> localSrcShift & srcSlotMask;
                        int remappedSampleC = sampleC;
                        if (remappedSampleC > destSlotMask)
                            remappedSampleC = unknownIndex;
                        remappedSamples = (byte)(remappedSamples & 0xFF | remappedSampleC << localDestShift & 0xFF);
                        localSrcShift -= this.srcBitsPerPixel;
                        localDestShift -= this.destBitsPerPixel;
                    }
                    this.table[i + tableOffset] = remappedSamples;
                    j += lastLookUp;
                    tableOffset += 256;
                }
            }
        } else {
            // Any other mode takes each replacement index from the array that convertIndexed
            // returns, indexed by source sample.
            byte[] remappedSamples = convertIndexed(destColorModel, srcColorSpace, destColorSpace, srcSlotMask + 1, destSlotMask + 1);
            for (int sampleC = 0, indexC = 0; sampleC < 256; sampleC++, indexC = 0) {
                int localSrcShift = 8 - this.srcBitsPerPixel;
                int tableOffset = 0;
                while (indexC < srcEntriesPerLookup) {
                    byte remappedSample = 0;
                    int localDestShift = 8 - this.destBitsPerPixel;
                    for (int i = 0; i < lastLookUp; i++) {
                        int sampleD = sampleC >> localSrcShift & srcSlotMask;
                        int remappedSampleD = remappedSamples[sampleD];
                        remappedSample = (byte)(remappedSample & 0xFF | (remappedSampleD & 0xFF) << localDestShift & 0xFF);
                        localSrcShift -= this.srcBitsPerPixel;
                        localDestShift -= this.destBitsPerPixel;
                    }
                    this.table[sampleC + tableOffset] = remappedSample;
                    indexC += lastLookUp;
                    tableOffset += 256;
                }
            }
        }
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcX, int width, int height, byte[] destData, int destOffset, int destRowSize) {
        // srcX is a bit offset; srcByteWidth counts the source bytes touched by bits srcX up to
        // srcX + width * srcBitsPerPixel.
        int srcByteWidth = (srcX + width * this.srcBitsPerPixel - 1) / 8 - srcX / 8 + 1;
        int destByteStartIndex = srcX * this.lookupStride / 8;
        // The same bit range scaled by lookupStride gives the destination bytes; destByteWidth is
        // how many are written per row.
        int destByteFinishIndex = ((srcX + width * this.srcBitsPerPixel) * this.lookupStride - 1) / 8;
        int destByteWidth = destByteFinishIndex - destByteStartIndex + 1;
        // This is the block of the first source byte where the first wanted pixel lies. For
        // example, with 4 bits in, 8 bits out, srcX = 4 and width 3, srcByteWidth is 2,
        // destByteWidth is 3 and firstLookUp is 1. Byte 0 then gives one block and byte 1 gives
        // two.
        int firstLookUp = srcX / this.bitsPerSlot % this.lookupStride;

        for (int y = 0; y < height; y++) {
            int srcStartIndex = srcOffset + this.SrcRowSize * y;
            int destStartIndex = y * destRowSize + destOffset;
            int srcIndex = srcStartIndex;
            int ind = firstLookUp * 256;
            int localDestIndex = 0;
            int localLookUp = firstLookUp;
            for (int x = 0; x < srcByteWidth; x++) {
                int sample = srcData[srcIndex++] & 0xFF;
                // Skips blocks before firstLookUp on the first byte only, and stops once
                // destByteWidth bytes are written, which clips the last byte.
                int tableCount = MathHelper.min(MathHelper.min(this.lookupStride, this.lookupStride - localLookUp), destByteWidth - localDestIndex);
                for (int j = 0; j < tableCount; j++) {
                    byte destSample = this.table[ind + sample];
                    destData[destStartIndex + localDestIndex] = destSample;
                    localDestIndex++;
                    ind += 256;
                }
                // Every later source byte starts at block 0.
                ind = 0;
                localLookUp = 0;
            }
        }
    }
}
