/*
 * Converts a rectangular region of packed pixel rows from one pixel format to another, with
 * subclasses supplying the per-row bit work through convertRow. The constructor fixes the byte and
 * bit limits from the stored bounds and both formats, and it rejects line sizes too small for
 * them. convert checks the buffers, clips the requested area to the bounds and finds the first
 * source byte and the bytes per output row. It confirms the output has room, then delegates to
 * convertRow. Static helpers grow a palette to 2^bitDepth entries and build a checked index remap
 * table.
 */
package com.aspose.python.pdf.internal.imaging.internal.p687;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.p729.Palette;
import com.aspose.python.pdf.internal.imaging.internal.p729.PaletteTransform;

public abstract class GroupCode {

    public final PixelFormat sourceColorSpace;
    public final PixelFormat targetColorSpace;

    public final Rectangle2 bounds = new Rectangle2();
    public final int width;
    public final int height;
    public final int sourceLineSize;
    public final int destinationLineSize;

    public final int firstSourceByte;
    public final int lastSourceByte;
    public final int lastByteIndex;
    private final int lastTargetByte;

    public final int lastBitIndex;

    public final int sourceComponentCount;
    public final int targetComponentCount;

    public final int sourceBitsPerLine;

    protected GroupCode(int width, int height, int sourceLineSize, PixelFormat sourceColorSpace, Rectangle2 bounds, PixelFormat targetColorSpace, int destinationLineSize) {
        this.width = width;
        this.height = height;
        this.sourceLineSize = sourceLineSize;
        this.targetColorSpace = targetColorSpace;

        bounds.m4(this.bounds);
        this.destinationLineSize = destinationLineSize;

        this.sourceColorSpace = sourceColorSpace;

        // The arithmetic below treats each format's m10 value as bits per pixel, since products
        // with pixel counts are divided by 8 to get bytes.
        this.targetComponentCount = this.targetColorSpace.m10();
        this.sourceBitsPerLine = targetComponentCount * this.bounds.m8();
        // Example: target 4 bits, m8 value 3, m10 value 5 gives sourceBitsPerLine 12 and
        // lastBitIndex 19. So firstSourceByte is 1 and lastByteIndex is 2, and each destination
        // line needs at least 2 bytes.
        this.lastBitIndex = targetComponentCount * this.bounds.m10() - 1;
        this.firstSourceByte = sourceBitsPerLine / 8;
        lastByteIndex = lastBitIndex / 8;
        final int minDestinationSize = lastByteIndex - firstSourceByte + 1;
        if (destinationLineSize < minDestinationSize) {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringHelper.concat(new String[]{"Expected at least ", IntFormatter.m2(minDestinationSize), " bytes for the line size, otherwise the destination data does not fit."}));
        }

        this.sourceComponentCount = this.sourceColorSpace.m10();
        // Rounds up to whole bytes: 1 bit per pixel over width 10 needs (10+7)/8 = 2 bytes.
        final int minLineSize = (sourceComponentCount * this.width + 7) / 8;
        if (this.sourceLineSize < minLineSize) {
            throw new ArgumentOutOfRangeException("lineSize", StringHelper.concat(new String[]{"Expected at least ", IntFormatter.m2(minLineSize), " bytes for the line size, otherwise the source data does not fit."}));
        }

        // Compared in countPackedBytes to detect a span that covers a whole row.
        this.lastSourceByte = (width * targetComponentCount - 1) / 8;
        this.lastTargetByte = (this.bounds.m10() * sourceComponentCount - 1) / 8;
    }

    public int convert(Rectangle2 area, byte[] data, int dataOffset, byte[] outputData, int outputOffset) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        // Rejects an offset at or past the end, which leaves no input, and rejects a negative
        // offset, whose difference exceeds the length.
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length) {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }
        if (outputData == null) {
            throw new ArgumentNullException("outputData");
        }
        // Unlike the input check, an offset equal to the length passes, leaving zero free bytes.
        if (outputData.length - outputOffset < 0 || outputData.length - outputOffset > outputData.length) {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int requiredBufferSize = 0;

        final Rectangle2 intersection = Rectangle2.m1(this.bounds, area);
        final int intersectWidth = intersection.m6();
        final int intersectHeight = intersection.m7();
        final int intersectX = intersection.m8();
        final int rectX = area.m8();

        // An empty overlap skips all work, and convert returns 0.
        if (intersectWidth > 0 && intersectHeight > 0) {
            final int bitOffset = intersectX * this.sourceComponentCount;
            final int rowOffset = (intersection.m9() - area.m9()) * sourceLineSize;
            // Starts at the byte holding the intersection's first bit, minus the byte at rectX so
            // the data is indexed relative to the area. It then adds the skipped rows, which are
            // the difference of the m9 values times sourceLineSize, plus dataOffset.
            final int dataStart = bitOffset / 8 - rectX * this.sourceComponentCount / 8 + rowOffset + dataOffset;
            final int packedBytesPerRow = countPackedBytes(bitOffset, intersectWidth, intersectHeight);
            // This byte count is both the space check and the return value.
            requiredBufferSize = packedBytesPerRow * intersectHeight;
            if (outputData.length - outputOffset < requiredBufferSize) {
                throw new ArgumentOutOfRangeException("outputData", StringHelper.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", (Object[]) new Object[]{requiredBufferSize, outputData.length - outputOffset}));
            }

            convertRow(data, dataStart, bitOffset, intersectWidth, intersectHeight, outputData, outputOffset, packedBytesPerRow);
        }
        return requiredBufferSize;
    }

    protected abstract void convertRow(byte[] data, int dataOffset, int bitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputOffset, int packedBytesPerRowToWrite);

    // Number of destination bytes written per row for a source bit offset and rectangle size.
    protected int countPackedBytes(int bitOffset, int rectWidth, int rectHeight) {
        // Rescales the source bit offset from source to target bits per pixel before finding the
        // first and last destination bytes.
        final int alignedBit = (bitOffset / sourceComponentCount) * targetComponentCount;
        final int firstByte = alignedBit / 8;
        final int lastByte = (alignedBit + rectWidth * targetComponentCount - 1) / 8;
        int requiredByteCount = lastByte - firstByte + 1;
        // A multi-row span that starts at byte 0 and ends at lastSourceByte uses the full
        // destinationLineSize, so row padding is counted.
        if (firstByte == 0 && lastByte == this.lastSourceByte && rectHeight > 1) {
            requiredByteCount = this.destinationLineSize;
        } else {
            final int componentRatio = this.sourceComponentCount / this.targetComponentCount;
            if (componentRatio > 1) {
                final int endByte = (bitOffset + rectWidth * this.sourceComponentCount - 1) / 8;
                // Example: source 8 and target 1 bits give ratio 8, and bitOffset 16 with width 10
                // gives count 2. endByte is (16+80-1)/8 = 11, and 11 % 8 = 3 < 7, so the count
                // drops to 1 unless 11 equals lastTargetByte.
                if (endByte % componentRatio < componentRatio - 1 && endByte != this.lastTargetByte) {
                    requiredByteCount--;
                }
            }
        }
        return requiredByteCount;
    }

    protected static Palette ensureCapacity(Palette indexedColorSpace, int bitDepth) {
        // For example, bitDepth 4 needs 16 entries.
        final int requiredColors = (int) MathUtils.pow(2.0, bitDepth);
        if (indexedColorSpace.m1() < requiredColors) {
            final int[] colorIndexes = indexedColorSpace.m2();

            // The new array starts zeroed, so slots past the copied entries hold 0.
            final int[] palette = new int[requiredColors];
            System.arraycopy(colorIndexes, 0, palette, 0, colorIndexes.length);
            return new ColorPalette(palette);
        }

        // When capacity already suffices, the same palette object is returned unchanged.
        return indexedColorSpace;
    }

    protected static byte[] mapIndexedValues(PaletteTransform indexedConverter, PixelFormat sourceColorSpace, PixelFormat targetColorSpace, int destinationTableSize, int sourceColorsCount) {
        if (indexedConverter == null) {
            throw new ArgumentNullException("indexedConverter");
        }

        final byte[] newIndexesMap = new byte[destinationTableSize];
        indexedConverter.m1(newIndexesMap, sourceColorSpace, targetColorSpace);
        for (int index = 0; index < newIndexesMap.length; index++) {
            // Entries are read unsigned, so a byte 0xF0 counts as 240. Any value at or above
            // sourceColorsCount, for example 240 with 16 colors, fails the whole table.
            if ((newIndexesMap[index] & 0xff) >= sourceColorsCount) {
                throw new ArgumentOutOfRangeException("indexedConverter", StringHelper.concat(new String[]{"The converted value at map index ", IntFormatter.m2(index), " is not valid since it goes out of destination entries range."}));
            }
        }

        return newIndexesMap;
    }
}
