/*
 * Converts rows of 3-byte YCbCr pixels into 4-byte pixels stored as blue, green, red, then 0xFF.
 * buildTables fills the fixed-point chroma tables once in the constructor. convertLine adds each
 * chroma term to luma and clamps the sum through the byte table from
 * TableFactory.createByteTable(). It honours the source and target offsets, width, height and row
 * strides.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.codec3.TableFactory;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YccToRgbTable extends PixelConverter {
    private static final int SCALE_BITS = 16;
    private static final int ONE_HALF = 32768;
    /**
     * Clamping table, indexed by getSize() plus a value that spans about -227 to 480.
     */
    private final EncoderState rangeLimit = TableFactory.createByteTable();
    private int[] cbToBlue;
    private int[] cbToGreen;
    private int[] crToRed;
    private int[] crToGreen;

    public YccToRgbTable(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int targetimageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, targetimageInfo);
        this.buildTables();
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceLength, int width, int height, byte[] imageData, int targetOffset, int targetStart) {
        int i;
        int j;
        int offset = this.rangeLimit.getSize();
        byte[] table = this.rangeLimit.getTable();
        // Source rows are sourceLineSize bytes apart with three bytes per pixel. Target rows start
        // at targetOffset and are targetStart bytes apart, with four bytes per pixel.
        for (j = 0; j < height; ++j) {
            for (i = 0; i < width; ++i) {
                byte y = sourcePixels[sourceOffset + j * this.sourceLineSize + i * 3];
                byte cb = sourcePixels[sourceOffset + j * this.sourceLineSize + i * 3 + 1];
                byte cr = sourcePixels[sourceOffset + j * this.sourceLineSize + i * 3 + 2];
                // Bytes are masked with 255 so values above 127 index the tables as 128..255
                // instead of going negative.
                imageData[targetOffset + j * targetStart + i * 4] = table[offset + (y & 255) + this.cbToBlue[cb & 255]];
                // Both green terms are added before a single shift, and only cbToGreen carries
                // ONE_HALF, so rounding happens once.
                imageData[targetOffset + j * targetStart + i * 4 + 1] = table[offset + (y & 255) + IntMath.arithmeticShift(this.cbToGreen[cb & 255] + this.crToGreen[cr & 255], SCALE_BITS)];
                imageData[targetOffset + j * targetStart + i * 4 + 2] = table[offset + (y & 255) + this.crToRed[cr & 255]];
                imageData[targetOffset + j * targetStart + i * 4 + 3] = -1;
            }
        }
    }

    // Converts a coefficient to 16.16 fixed point.
    private static int toFixed(double a) {
        return (int)(a * 65536.0 + 0.5);
    }

    // Fills the fixed-point chroma lookup tables for YCbCr to RGB conversion.
    private void buildTables() {
        this.crToRed = new int[256];
        this.cbToBlue = new int[256];
        this.crToGreen = new int[256];
        this.cbToGreen = new int[256];
        int i = 0;
        int j = -128;
        while (i <= 255) {
            // Entry i holds the rounded term for chroma i - 128; for example, crToRed[255] is 178
            // and crToRed[0] is -179.
            this.crToRed[i] = IntMath.arithmeticShift(YccToRgbTable.toFixed(1.402) * j + ONE_HALF, SCALE_BITS);
            this.cbToBlue[i] = IntMath.arithmeticShift(YccToRgbTable.toFixed(1.772) * j + ONE_HALF, SCALE_BITS);
            this.crToGreen[i] = -YccToRgbTable.toFixed(0.71414) * j;
            this.cbToGreen[i] = -YccToRgbTable.toFixed(0.34414) * j + ONE_HALF;
            ++i;
            ++j;
        }
    }
}
