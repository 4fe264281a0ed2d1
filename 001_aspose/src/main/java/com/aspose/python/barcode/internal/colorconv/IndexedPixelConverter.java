/*
 * Base for converters that write palette-indexed output. setup wraps outputMap in a caching
 * palette and derives the bit-packing constants. convertRows works out the bit shift of each
 * call's first pixel and passes it on to the subclass's packRow.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class IndexedPixelConverter extends ColorConverter {

    protected int paletteMask;
    protected CachingPalette palette;
    protected int bitShift;
    protected int pixelsPerLine;
    protected int bytesPerLine;
    protected int pixelsPerByte3;

    @Override
    protected void setup() {
        // Output of 8 bits or fewer per pixel needs a palette, so a missing outputMap fails here.
        if ((this.destBitsPerPixel <= 8) && (this.outputMap == null))
            throw new ArgumentNullException("DestinationColorPalette");
        this.palette = new CachingPalette(this.outputMap);
        // This is the largest index that fits in destBitsPerPixel bits; for example, 4 bits gives
        // 15.
        this.paletteMask = NumberUtil.toInt(MathHelper.pow(2.0, (double)this.destBitsPerPixel), 14) - 1;
        this.pixelsPerByte3 = (8 / this.destBitsPerPixel);
        this.pixelsPerLine = (this.sourceBitsPerPixel / this.destBitsPerPixel);
        this.bytesPerLine = (this.sourceBitsPerPixel / 8);
        // This is the shift of the first pixel in a fresh byte, for example 4 for 4-bit output or
        // 7 for 1-bit output.
        this.bitShift = (8 -this.destBitsPerPixel);
    }

    /**
     * For 4-bit output from 24-bit input, a bit offset of 0 gives (2 - 0 - 1) * 4 = 4, the high
     * nibble, and an offset of 24 gives (2 - 1 - 1) * 4 = 0, the low nibble.
     */
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceLineSize, int lineSize, int imageSize, byte[] target, int targetOffset, int clipBounds) {
        // the last argument is the bit shift of the first pixel inside its output byte
        this.packRow(source, sourceOffset, sourceLineSize, lineSize, imageSize, target, targetOffset, clipBounds, (this.pixelsPerByte3 - (sourceLineSize / this.sourceBitsPerPixel) % this.pixelsPerByte3 - 1) * this.destBitsPerPixel);
    }

    protected abstract void packRow(byte[] source, int sourceOffset, int sourceLineSize, int lineSize, int imageSize, byte[] target, int targetOffset, int clipBounds, int initialShift);

}
