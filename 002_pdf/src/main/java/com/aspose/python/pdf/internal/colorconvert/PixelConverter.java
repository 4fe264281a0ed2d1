/*
 * Base for converting a rectangle of packed pixels from one pixel format to another. The
 * constructor fixes formats, strides and the clip rectangle and rejects line sizes too small for
 * them. Convert clips the caller's rectangle against that stored one, locates the overlap in the
 * source bytes, sizes output rows with countOutputBytes, checks for room and passes the work to
 * the subclass's convertLine. The static helpers prepare palettes and index maps for indexed
 * formats.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.ArrayPalette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.colormodel.ColorModel2;
import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public abstract class PixelConverter {

    public final int width;
    public final int height;
    public final int srcLineSize;
    public final PixelFormat srcSpace;
    public final int srcBitsPerPixel;

    public final int destLineSize;
    public final PixelFormat destSpace;
    public final int destBitsPerPixel;

    /**
     * destRowBits is the rectangle's left edge in destination bits; firstByteIndex and
     * lastByteIndex are the bytes holding its first and last destination bits.
     */
    public final int destRowBits;
    public final int firstByteIndex;
    public final int lastBitIndex;
    public final int lastByteIndex;

    public final int lastDestByteIndex;
    /**
     * Despite its name this holds a byte index: the byte with the last source bit up to the
     * rectangle's right edge, which is 29 for right edge 10 at 24 bits per pixel.
     */
    private final int sameStride;

    public final Rectangle2 tempRectangle = new Rectangle2();


    protected PixelConverter(
        int width,
        int height,
        int srcLineSize,
        PixelFormat srcSpace,
        Rectangle2 rectangle,
        PixelFormat
        destSpace,
        int destLineSize)  {
        this.width = width;
        this.height = height;
        
        this.srcLineSize = srcLineSize;
        this.srcSpace = srcSpace;

        rectangle.copyTo(tempRectangle);
        
        this.destLineSize = destLineSize;
        this.destSpace = destSpace;

        destBitsPerPixel = destSpace.getBitsPerPixel();
        destRowBits = tempRectangle.getLeft() * destBitsPerPixel;

        lastBitIndex = tempRectangle.getRight() * destBitsPerPixel - 1;
        firstByteIndex = destRowBits / 8;
        lastByteIndex = lastBitIndex / 8;

        // For left 2 and right 10 at 8 bits per pixel the bits are 16..79 and the bytes 2..9, so
        // destLineSize must be at least 8.
        int minDestLineSize = lastByteIndex - firstByteIndex + 1;
        if (destLineSize < minDestLineSize)  {
            throw new ArgumentOutOfRangeException3(
                "destinationLineSize",
                StringHelper.concat(
                    "Expected at least ",
                    Int32.toString(minDestLineSize),
                    " bytes for the line size, otherwise the destination data does not fit."
                ));
        }

        srcBitsPerPixel = srcSpace.getBitsPerPixel();

        int minSrcLineSize = (srcBitsPerPixel * this.width + 7) / 8;
        if (srcLineSize < minSrcLineSize)  {
            throw new ArgumentOutOfRangeException3(
                "lineSize",
                StringHelper.concat("Expected at least ", Int32.toString(minSrcLineSize), " bytes for the line size, otherwise the source data does not fit."));
        }

        lastDestByteIndex = (this.width * destBitsPerPixel - 1) / 8;
        sameStride = (tempRectangle.getRight() * srcBitsPerPixel - 1) / 8;
    }


    /**
     * Pads the palette with zero entries up to 2^bitsPerPixel entries when it is smaller, so a
     * 5-entry palette becomes 16 entries for 4 bits; otherwise it returns the palette unchanged.
     */
    protected static Palette growIndexMap(Palette indexMap, int bitsPerPixel)  {
        int targetEntries = (int) MathHelper.pow(2, bitsPerPixel);
        int currentEntries = indexMap.getSize();

        if (currentEntries < targetEntries)  {
            int[] newEntries = new int[targetEntries];

            int[] indexMapEntries = indexMap.getEntries();
            System.arraycopy(indexMapEntries, 0, newEntries, 0, indexMapEntries.length);

            return new ArrayPalette(newEntries);
        }

        return indexMap;
    }

    /**
     * Lets the color model fill entryCount mapped bytes, then rejects any unsigned value that is
     * not below maxEntries.
     */
    protected static byte[] convertIndexed(ColorModel2 indexedConverter, PixelFormat src, PixelFormat dest, int entryCount, int maxEntries)  {
        if (indexedConverter == null)
            throw new ArgumentNullException2("indexedConverter");

        byte[] newEntries = new byte[entryCount];
        indexedConverter.convert(newEntries, src, dest);

        for (int i = 0; i < newEntries.length; ++i)
            if ((newEntries[i] & 255) >= maxEntries)
                throw new ArgumentOutOfRangeException3(
                    "indexedConverter",
                    StringHelper.concat(
                        "The converted value at map index ",
                        Int32.toString(i),
                        " is not valid since it goes out of destination entries range."));

        return newEntries;
    }

    public int convert(Rectangle2 rect, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset)  {
        if (data == null)
            throw new ArgumentNullException2("data");

        // Rejects an offset at or past the end, or a negative one; the output check below allows
        // an offset equal to the length.
        if ((data.length - dataOffset) <= 0 || (data.length - dataOffset) > data.length)
            throw new ArgumentOutOfRangeException3("dataOffset", "Incorrect data offset.");

        if (outputData == null)
            throw new ArgumentNullException2("outputData");

        if ((outputData.length - outputDataOffset) < 0 || (outputData.length - outputDataOffset) > outputData.length)
            throw new ArgumentOutOfRangeException3("outputDataOffset", "Incorrect output data offset.");

        int result = 0;
        // Source offsets are measured from rect's top-left corner; if the overlap is empty, the
        // method returns 0 without writing anything.
        Rectangle2 intersection = Rectangle2.intersect(tempRectangle.copy(), rect.copy()).copy();

        int intersectionWidth = intersection.getWidth();
        int intersectionHeight = intersection.getHeight();
        int intersectionLeft = intersection.getLeft();
        int rectLeft = rect.getLeft();

        if ((intersectionWidth > 0) && (intersectionHeight > 0))  {
            // For 24 bits per pixel, rect at 0,0, overlap at 2,1 and srcLineSize 30: leftBit is
            // 48, top 30, leftByte 6, so srcOffset is 36 plus dataOffset.
            int leftBit = intersectionLeft * srcBitsPerPixel;
            int top = (intersection.getTop() - rect.getTop()) * srcLineSize;
            int leftByte = leftBit / 8 - rectLeft * srcBitsPerPixel / 8;
            int srcOffset = leftByte + top + dataOffset;
            int rowSize = countOutputBytes(leftBit, intersectionWidth, intersectionHeight);
            result = rowSize * intersectionHeight;

            if ((outputData.length - outputDataOffset) < result)
                throw new ArgumentOutOfRangeException3(
                    "outputData",
                    StringHelper.format(
                        "Not enough data to convert to, expected {0} bytes but got only {1} free bytes",
                        TypeHelper.box(result),
                        TypeHelper.box(outputData.length - outputDataOffset)));

            convertLine(data, srcOffset, leftBit, intersectionWidth, intersectionHeight, outputData, outputDataOffset, rowSize);
        }

        return result;

    }

    /**
     * Writes height rows of width pixels, reading from srcOffset with srcLineSize bytes per row
     * and writing from destOffset with rowSize bytes per row; leftBit is the first pixel's bit
     * within its row.
     */
    protected abstract void convertLine(byte[] data, int srcOffset, int leftBit, int width, int height, byte[] output, int destOffset, int rowSize);

    protected int countOutputBytes(int bitOffset, int width, int height)  {
        // bitOffset over srcBitsPerPixel gives the pixel index, which is rescaled to destination
        // bits. A 32-bit source, 8-bit destination, bitOffset 0 and width 3 give bytes 0..2, so
        // the result is 3.
        int startBit = bitOffset / srcBitsPerPixel * destBitsPerPixel;
        int startByte = startBit / 8;

        int endBit = startBit + width * destBitsPerPixel - 1;
        int endByte = endBit / 8;

        int result = endByte - startByte + 1;

        // the entire row fits too - forced to use full stride for destination row
        if (startByte == 0 && endByte == lastDestByteIndex && height > 1)  {
            result = destLineSize;
        } else  {
            // In that case skip is 4, the source ends at bit 95 (byte 11), and 11 % 4 is 3, so
            // nothing is removed; a remainder below skip-1 would remove one byte unless the end
            // byte equals sameStride.
            int skip = srcBitsPerPixel / destBitsPerPixel;
            if (skip > 1)  {
                endBit = bitOffset + srcBitsPerPixel * width - 1;
                endByte = endBit / 8;
                if (endByte % skip < skip - 1 && endByte != sameStride)
                    result--;
            }
        }

        return result;
    }

}
