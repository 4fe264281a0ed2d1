/*
 * Turns 3-byte YCbCr pixels into 4-byte CMYK-style pixels. Each pixel becomes unclamped float red,
 * green and blue, then ink fractions such as c = 1 - r/255, with black k set to the smallest of 1,
 * c, m and y. The colour inks are rescaled by 1 - k, and the four output bytes are 255 times their
 * complements. As a result, the first three bytes come out as the clamped red, green and blue, and
 * the fourth as 255*(1-k).
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YcckToCmykConverter extends PixelConverter {
    private static final int SCALE_BITS = 16;
    private static final int ONE_HALF = 32768;
    private EncoderState rangeLimit;
    private int[] cbToBlue;
    private int[] cbToGreen;
    private int[] crToRed;
    private int[] crToGreen;

    public YcckToCmykConverter(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int targetimageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, targetimageInfo);
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceLength, int width, int height, byte[] imageData, int targetOffset, int imageInfo) {
        // Output is written from index 0 of imageData regardless of targetOffset. Each 3 source
        // bytes yield 4 output bytes, so sourcePixels.length must be a multiple of 3.
        int index = 0;
        for (int i = 0; i < sourcePixels.length; i += 3) {
            short luma = (short)(sourcePixels[i] & 255);
            short cb = (short)(sourcePixels[i + 1] & 255);
            short cr = (short)(sourcePixels[i + 2] & 255);
            float r = (float)((double)luma + 1.402 * (double)(cr - 128));
            float g = (float)((double)luma - 0.34414 * (double)(cb - 128) - 0.71414 * (double)(cr - 128));
            float b = (float)((double)luma + 1.772 * (double)(cb - 128));
            float c = 1.0f - r / 255.0f;
            float m = 1.0f - g / 255.0f;
            float y = 1.0f - b / 255.0f;
            // Including 1.0f keeps k at most 1, even when a channel goes negative and c exceeds 1.
            float k = MathHelper.min(MathHelper.min(MathHelper.min(1.0f, c), m), y);
            float yellow;
            float magenta;
            float cyan;
            // Pure black: no chromatic component left.
            if (MathHelper.abs(k - 1.0f) < 0.001) {
                yellow = 0.0f;
                magenta = 0.0f;
                cyan = 0.0f;
            } else {
                // Example: luma 100 with cb and cr at 128 gives r = g = b = 100 and c = m = y = k
                // ≈ 0.608. The inks are then 0, and the output bytes are about 100, 100, 100, 100.
                cyan = (c - k) / (1.0f - k);
                magenta = (m - k) / (1.0f - k);
                yellow = (y - k) / (1.0f - k);
            }
            imageData[index++] = (byte)((int)MathHelper.max(0.0f, MathHelper.min(255.0f, 255.0f * (1.0f - cyan) * (1.0f - k))));
            imageData[index++] = (byte)((int)MathHelper.max(0.0f, MathHelper.min(255.0f, 255.0f * (1.0f - magenta) * (1.0f - k))));
            imageData[index++] = (byte)((int)MathHelper.max(0.0f, MathHelper.min(255.0f, 255.0f * (1.0f - yellow) * (1.0f - k))));
            imageData[index++] = (byte)((int)MathHelper.max(0.0f, MathHelper.min(255.0f, 255.0f * (1.0f - k))));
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
            // Example: toFixed(1.402) is 91881, so entry 255 (chroma +127) rounds to 178 and entry
            // 0 (chroma -128) rounds to -179.
            this.crToRed[i] = IntMath.arithmeticShift(YcckToCmykConverter.toFixed(1.402) * j + ONE_HALF, SCALE_BITS);
            this.cbToBlue[i] = IntMath.arithmeticShift(YcckToCmykConverter.toFixed(1.772) * j + ONE_HALF, SCALE_BITS);
            // Kept unshifted and without ONE_HALF. Only cbToGreen carries the rounding half, so a
            // sum of the two is rounded once when shifted.
            this.crToGreen[i] = -YcckToCmykConverter.toFixed(0.71414) * j;
            this.cbToGreen[i] = -YcckToCmykConverter.toFixed(0.34414) * j + ONE_HALF;
            ++i;
            ++j;
        }
    }
}
