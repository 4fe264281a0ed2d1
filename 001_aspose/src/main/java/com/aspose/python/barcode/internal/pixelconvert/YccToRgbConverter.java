/*
 * Converts YCbCr pixels to four-byte pixels using integer lookup tables built once in the
 * constructor, plus static float helpers that convert one channel at a time. buildTables
 * precomputes each chroma value's contribution in 16.16 fixed point. convertLine adds these
 * contributions to luma and clamps the sum through the byte table from
 * TableFactory.createByteTable(). convertLine ignores the passed offsets, width and height, and
 * converts the whole source array starting at index 0 of imageData.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.codec3.TableFactory;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YccToRgbConverter extends PixelConverter {
    /**
     * Number of fraction bits in the fixed-point values. ONE_HALF is 0.5 at that scale and is
     * added before shifting so results round to nearest.
     */
    private static final int SCALE_BITS = 16;
    private static final int ONE_HALF = 32768;
    private final EncoderState rangeLimit = TableFactory.createByteTable();
    /**
     * Each array has 256 entries indexed by the unsigned chroma byte, and entry i stands for
     * chroma i - 128.
     */
    private int[] cbToBlue;
    private int[] cbToGreen;
    private int[] crToRed;
    private int[] crToGreen;

    public YccToRgbConverter(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int imageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, imageInfo);
        this.buildTables();
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceStart, int width, int height, byte[] imageData, int targetOffset, int targetInfo) {
        int i;
        int stride = 0;
        // Lookup indices are y plus a chroma term, a sum that ranges from about -227 to 480,
        // offset by rangeLimit.getSize(). The table must cover that whole span.
        int offset = this.rangeLimit.getSize();
        byte[] table = this.rangeLimit.getTable();
        // Expects sourcePixels.length to be a multiple of 3 and imageData to hold 4 bytes per 3
        // source bytes. Output order is red, green, blue, 0xFF.
        for (i = 0; i < sourcePixels.length; i += 3) {
            short y = (short)(sourcePixels[i] & 255);
            short cb = (short)(sourcePixels[i + 1] & 255);
            short cr = (short)(sourcePixels[i + 2] & 255);
            imageData[stride++] = table[offset + y + this.crToRed[cr]];
            // The two green terms are summed unshifted, so the single ONE_HALF stored in cbToGreen
            // rounds the combined value once.
            imageData[stride++] = table[offset + y + IntMath.arithmeticShift(this.cbToGreen[cb] + this.crToGreen[cr], SCALE_BITS)];
            imageData[stride++] = table[offset + y + this.cbToBlue[cb]];
            imageData[stride++] = -1;
        }
    }

    public static byte ycbcrToRed(byte y, byte cb, byte cr) {
        // Example: y 100 and cr 200 give 100 + 1.402*72 = 200.94, which rounds to 201. Values
        // below 0 become 0 and values above 255 become 255.
        float value = (float)(y & 255) + 1.402f * (float)((cr & 255) - 128);
        return (byte)((value < 0.0f ? 0 : (value > 255.0f ? 255 : (int)(value + 0.5f))) & 255);
    }

    public static byte ycbcrToGreen(byte y, byte cb, byte cr) {
        // With cb and cr both 128 the chroma terms vanish and green equals y.
        float value = (float)(y & 255) - 0.34414f * (float)((cb & 255) - 128) - 0.71414f * (float)((cr & 255) - 128);
        return (byte)((value < 0.0f ? 0 : (value > 255.0f ? 255 : (int)(value + 0.5f))) & 255);
    }

    public static byte ycbcrToBlue(byte y, byte cb, byte cr) {
        float value = (float)(y & 255) + 1.772f * (float)((cb & 255) - 128);
        return (byte)((value < 0.0f ? 0 : (value > 255.0f ? 255 : (int)(value + 0.5f))) & 255);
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
            // Example: toFixed(1.402) is 91881. For i 255 (chroma +127), 91881*127 + 32768 shifted
            // right by 16 gives 178; for i 0 (chroma -128) the same steps give -179.
            this.crToRed[i] = IntMath.arithmeticShift(YccToRgbConverter.toFixed(1.402) * j + ONE_HALF, SCALE_BITS);
            this.cbToBlue[i] = IntMath.arithmeticShift(YccToRgbConverter.toFixed(1.772) * j + ONE_HALF, SCALE_BITS);
            // Left unshifted and without ONE_HALF, because convertLine shifts it together with
            // cbToGreen.
            this.crToGreen[i] = -YccToRgbConverter.toFixed(0.71414) * j;
            this.cbToGreen[i] = -YccToRgbConverter.toFixed(0.34414) * j + ONE_HALF;
            ++i;
            ++j;
        }
    }
}
