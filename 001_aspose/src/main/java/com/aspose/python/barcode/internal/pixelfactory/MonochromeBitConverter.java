/*
 * Packs a bitmap rectangle into one bit per pixel. writeSamples sets a bit when the mean of a
 * pixel's red, green and blue exceeds 127. readSamples takes band 0 of the raster as is and packs
 * those values without a threshold. Both go through packBits, which only ORs bits in, so the
 * target array must start zeroed, as the one getSettings creates does.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

@Deprecated
public class MonochromeBitConverter extends PixelConverter {
    private static final byte BIT_OFF = 0;
    private static final byte BIT_ON = 1;
    private static final int THRESHOLD = 127;
    private final double RED_COEFFICIENT = 0.212655d;
    private final double GREEN_COEFFICIENT = 0.715158d;
    private final double BLUE_COEFFICIENT = 0.072187d;

    public MonochromeBitConverter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override
    public void writeSamples(int[] data, byte[] samples) {
        packBits(data, samples, true);
    }

    @Override
    protected void readSamples(byte[] samples) {
        // Returns width * height values from band 0 in row order, matching the index packBits uses
        // to find row ends.
        int[] bytes = getRaster().getSamples(this.offsetX, this.offsetY, this.width, this.height, 0, (int[]) null);
        packBits(bytes, samples, false);
    }

    // One bit per pixel, most significant bit first; every row starts on a new byte.
    private void packBits(int[] unpacked, byte[] packed, boolean threshold) {
        int byteIndex = 0;
        int bitIndex = 7;
        for (int i = 0; i < unpacked.length; i++) {
            int bit = !threshold ? unpacked[i] : thresholdBit(unpacked[i]);
            packed[byteIndex] = (byte) (packed[byteIndex] | (bit << bitIndex));
            bitIndex--;
            // The row-end test comes first, so a row that ends exactly on a byte boundary advances
            // only once. With width 10, pixels 0 to 7 fill byte 0, pixels 8 and 9 take bits 7 and
            // 6 of byte 1, and the next row starts at byte 2 + rowPadding.
            if ((i + 1) % this.width == 0) {
                byteIndex += this.rowPadding + 1;
                bitIndex = 7;
            } else if (bitIndex == -1) {
                byteIndex++;
                bitIndex = 7;
            }
        }
    }

    private int thresholdBit(int argb) {
        // For example, R 128, G 128, B 127 averages 127.67 and sets the bit, while 127, 127, 127
        // leaves it off.
        return ((float) luminance(argb)) > 127.0f ? 1 : 0;
    }

    private float luminance(int argb) {
        float r = (float) ((argb >> 16) & 255);
        float g2 = (float) ((argb >> 8) & 255);
        float b = (float) (argb & 255);
        return (r + g2 + b) / 3.0f;
    }

    private double linearize(int val) {
        double v = val / 255.0d;
        if (v <= 0.04045d) {
            return v / 12.92d;
        }
        return Math.pow((v + 0.055d) / 1.055d, 2.4d);
    }

    private int encodeGamma(double v) {
        double v2;
        if (v <= 0.0031308d) {
            v2 = v * 12.92d;
        } else {
            v2 = (Math.pow(v, 0.4166666666666667d) * 1.055d) - 0.055d;
        }
        return (int) ((v2 * 255.0d) + 0.5d);
    }

    private int relativeLuminance(int r, int g2, int b) {
        return encodeGamma((this.RED_COEFFICIENT * linearize(r)) + (this.GREEN_COEFFICIENT * linearize(g2)) + (this.BLUE_COEFFICIENT * linearize(b)));
    }
}
