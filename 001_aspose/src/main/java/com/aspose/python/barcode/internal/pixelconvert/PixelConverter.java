package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Base class for converters of pixel data between pixel formats.
 */
public abstract class PixelConverter {
    /**

     The default constructor for PixelConverter.
     @param width The width in pixels of the line part that should be converted.
     @param rowCount The rows count.
     @param sourceLineSize Total width in bytes of the specified source line.
     @param sourceFormat The source pixel format of the source data pixels.
     @param workArea The original rectangle area that as a whole will be converted using the current converter.
     @param destinationPixelFormat The destination pixel format of the destination data pixels.
     @param destinationLineSize The width of a line in bytes of the destination data.
     */
    protected PixelConverter(int width, int rowCount, int sourceLineSize, PixelFormat sourceFormat, PixelContext workArea, PixelFormat destinationPixelFormat, int destinationLineSize) {
        this.width = width;
        this.rowCount = rowCount;
        this.sourceLineSize = sourceLineSize;
        this.sourceFormat = sourceFormat;
        // The field is final and already holds its own instance, so the given area is copied into
        // it.
        workArea.copyTo(this.workArea);
        
        this.destLineSize = destinationLineSize;
        this.destFormat = destinationPixelFormat;
        // The bits-per-pixel values must be set before the position fields derived from them
        // below.
        this.destBitsPerPixel = destinationPixelFormat.getBitsPerPixel();
        // Bit and byte positions come from the work area's edges; for example, left 3, right 10
        // and 4 bpp give bits 12 to 39, bytes 1 to 4, so at least 4 bytes are required.
        this.destLineBits = this.workArea.getLeft() *  this.destBitsPerPixel;
        this.destBitLimit = this.workArea.getRight() * destBitsPerPixel - 1;
        this.destLineBytes = this.destLineBits / 8;
        this.destLastByte = this.destBitLimit / 8;
        int requiredSize = this.destLastByte - this.destLineBytes + 1;
        
        if (destinationLineSize < requiredSize) {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringHelper.concat(new String[] { "Expected at least ",
                    DigitFormat.format(requiredSize), " bytes for the line size, otherwise the destination data does not fit." }));
        }
        
        this.sourceBitsPerPixel = sourceFormat.getBitsPerPixel();
        // Rounds up to whole bytes; for example, 5 pixels at 4 bpp need (20 + 7) / 8 = 3 bytes.
        requiredSize = (this.sourceBitsPerPixel * width + 7) / 8;
        if (sourceLineSize < requiredSize) {
            throw new ArgumentOutOfRangeException("lineSize", StringHelper.concat(new String[] { "Expected at least ", DigitFormat.format(requiredSize),
                    " bytes for the line size, otherwise the source data does not fit." }));
        }
        
        this.destRowLastByte = (width *  this.destBitsPerPixel - 1) / 8;
        this.sourceRowLastByte = (this.workArea.getRight() * this.sourceBitsPerPixel - 1) / 8;
    }
    
    /**

     The area of converted pixels.
     */
    public final PixelContext workArea = new PixelContext();
    /**

     The rows count.
     */
    public final int rowCount;
    /**

     The width in pixels of the line part that should be converted.
     */
    public final int width;
    /**

     Total width in bytes of the specified source line.
     */
    public final int sourceLineSize;
    
    /**

     The source pixel format of the source data pixels.
     */
    public final PixelFormat sourceFormat;
    /**

     The destination pixel format of the destination data pixels.
     */
    public final PixelFormat destFormat;
    /**

     The width of a line in bytes of the destination data.
     */
    public final int destLineSize;
    /**

     Number of bits per pixel of destination data.
     */
    public final int destBitsPerPixel;
    /**

     Bit position of the work area's left edge in destination data.
     */
    public final int destLineBits;
    /**

     Byte position of the work area's left edge in destination data.
     */
    public final int destLineBytes;
    /**

     Last bit in the destination data.
     */
    public final int destBitLimit;
    /**

     Last byte of the destination output.
     */
    public final int destLastByte;
    
    /**

     Get the last byte in the destination line.
     */
    public final int destRowLastByte;
    /**

     Number of bits per pixel of the source data.
     */
    public final int sourceBitsPerPixel;
    /**

     Get the last byte in the source row.
     */
    private final int sourceRowLastByte;
    
    /**

     Converts a line part of pixels into the destination format.
     @param sourceArea Rectangle specified area that represents a part of the converter's working area to extract from the data array.
     @param data The source data to extract pixels from.
     @param dataOffset The offset in the source array to proceed with the conversion.
     @param output The output data to write pixels in destination format.
     @param outputOffset The destination position in output buffer.
     @return Bytes from pixels converted written into the output buffer.
     */
    public int convert(PixelContext sourceArea, byte[] data, int dataOffset, byte[] output, int outputOffset) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        
        // The first test rejects an offset at or past the end of the data and the second rejects a
        // negative offset.
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length) {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }
        
        if (output == null) {
            throw new ArgumentNullException("outputData");
        }
        
        // Unlike the data check, an offset equal to the length passes, which leaves room for
        // nothing; an empty intersection writes nothing and returns 0.
        if (output.length - outputOffset < 0 || output.length - outputOffset > output.length) {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }
        
        
        int result = 0;
        PixelContext intersect = PixelContext.intersect(this.workArea.copy(), sourceArea.copy())
                .copy();
        
        int availWidth = intersect.getWidth();
        int availHeight = intersect.getHeight();
        int startX = intersect.getLeft();
        int startXLine = sourceArea.getLeft();
        if (availWidth > 0 && availHeight > 0) {
            int startShift = startX * this.sourceBitsPerPixel;
            // Skips the rows above the intersection inside the source area, one source stride per
            // row.
            int startXRise = (intersect.getTop() - sourceArea.getTop()) * this.sourceLineSize;
            // Byte distance from the source area's left edge to the intersection's first byte; for
            // example, 4 bpp, startX 5 and left 2 give 20/8 - 8/8 = 1.
            int alignedXOffset = startShift / 8 - startXLine * this.sourceBitsPerPixel / 8;
            
            int requiredSize = this.requiredLineSize(startShift, availWidth, availHeight);
            // Per-row size times rows; the capacity check below must pass before anything is
            // written.
            result = requiredSize * availHeight;
            if (output.length - outputOffset < result) {
                String errorFormat = StringHelper.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes",
                        new Object[] {NumberUtil.toString(result), NumberUtil.toString(output.length - outputOffset) });
                throw new ArgumentOutOfRangeException("outputData", errorFormat);
            }
            
            int offset = alignedXOffset + (startXRise + dataOffset);
            // The full bit position startShift is passed, not its remainder within the start byte.
            convertLine(data, offset, startShift, availWidth, availHeight, output, outputOffset, requiredSize);
        }
        return result;
    }
    
    /**

     Converts a certain line part.
     @param data The source data.
     @param dataOffset The offset in the source data to begin with.
     @param bitOffset The bit offset of the source data to start with.
     @param width The width.
     @param rowCount The rows count in the temp data to convert.
     @param outputData The destination data.
     @param outputOffset The offset in the destination data buffer.
     @param outputLineSpan The stride width in bytes for the output data.
     */
    protected abstract void convertLine(byte[] data, int dataOffset, int bitOffset, int width, int rowCount, byte[] outputData, int outputOffset, int outputLineSpan);
    
    /**

     Returns the optimal line size for a source line of a specified width.
     @param sourceBitOffset Source bit offset of the converted line.
     @param width Logical line width of the line to convert.
     @param rowCount The rows count to convert.
     @return The summary bytes count occupied by the result of the conversion.
     */
    protected int requiredLineSize(int sourceBitOffset, int width, int rowCount) {
        // Turns the source bit offset into a pixel index, then into a destination bit position;
        // for example, offset 20 at 4 bpp is pixel 5, which is bit 40 and byte 5 at 8 bpp.
        int startBit = sourceBitOffset / this.sourceBitsPerPixel * this.destBitsPerPixel;
        int startByte = startBit / 8;
        int endByte = (startBit + width * this.destBitsPerPixel - 1) / 8;
        int requiredSize = endByte - startByte + 1;
        int requiredSizeOddPosition = requiredSize;
        
        // A block that starts at byte 0 and ends on the row's last destination byte is a whole
        // row, so with several rows the full destination stride is used per row and rows stay
        // aligned at destLineSize.
        if (startByte == 0 && endByte == this.destRowLastByte && rowCount > 1) {
            requiredSizeOddPosition = this.destLineSize;
        } else {
            // Integer division gives 0 or 1 when destination pixels are at least as wide as source
            // pixels, so no adjustment is made then.
            int destByteFactor = this.sourceBitsPerPixel / this.destBitsPerPixel;
            if (destByteFactor > 1) {
                int endCoef = (sourceBitOffset + width * this.sourceBitsPerPixel - 1) / 8;
                // When one destination byte's worth of bits is covered by several source bytes,
                // the size drops by one unless the source end byte is the last of its group of
                // destByteFactor or the last byte of the source row.
                if (endCoef % destByteFactor < destByteFactor - 1 && endCoef != this.sourceRowLastByte) {
                    requiredSizeOddPosition--;
                }
            }
        }
        
        return requiredSizeOddPosition;
    }
    
    /**

     Makes sure palette has enough entries to handle requested bits per pixel amount.
     Contract: function has guaranty to return valid palette or throw exception in case of wrong parameter.
     @param palette    Palette to be complemented
     @param bpp    Bits per pixel should be complemented.
     @return Palette that is guaranteed to have enough number of entries.
     */
    protected static PaletteAccess ensurePaletteSize(PaletteAccess palette, int bpp) {
        // For example, 8 bpp needs 256 entries.
        int requiredCount = (int)MathHelper.pow(2.0, bpp);
        PaletteAccess destPalette = palette;
        // A palette that already has enough entries is returned as the same instance.
        if (palette.getLength() < requiredCount) {
            // The source palette is stretched to the required count;
            // the appended entries are left as zero
            int[] colors = palette.getValues();
            int[] stretchedColors = new int[requiredCount];
            System.arraycopy(colors, 0, stretchedColors, 0, colors.length);
            destPalette = new Palette(stretchedColors);
        }
        
        return destPalette;
    }
    
    /**

     Builds the map of indexed data from the source pixel format to the destination pixel format
     and checks that every mapped value fits the destination entries range.
     @param indexedConverter The indexed converter that already contains all information required to apply the specified process.
     @param sourcePixelFormat The source pixel format to apply the automatical conversion from.
     @param destPixelFormat The destination pixel format to apply the conversion to.
     @param paletteLength The length of the referenced palette.
     @param destinationColorsCount The destination pixel format maximum entries count.
     @return The index map of length paletteLength.
     */
    protected static byte[] mapIndexedData(Transformer indexedConverter, PixelFormat sourcePixelFormat, PixelFormat destPixelFormat, int paletteLength, int destinationColorsCount) {
        if (indexedConverter == null) {
            throw new ArgumentNullException("indexedConverter");
        }
        
        // The map has one entry per palette index and is filled entirely by the transformer.
        byte[] result = new byte[paletteLength];
        indexedConverter.transform(result, sourcePixelFormat, destPixelFormat);
        for (int i = 0; i < paletteLength; i++) {
            // Masking reads the byte as unsigned, so map values 128 to 255 are compared correctly;
            // with 16 destination colours any value of 16 or more is rejected.
            if ((result[i] & 0xFF) >= destinationColorsCount) {
                throw new ArgumentOutOfRangeException("indexedConverter", StringHelper.concat(new String[] { "The converted value at map index ",
                        DigitFormat.format(i), " is not valid since it goes out of destination entries range." }));
            }
        }
        return result;
    }
}
