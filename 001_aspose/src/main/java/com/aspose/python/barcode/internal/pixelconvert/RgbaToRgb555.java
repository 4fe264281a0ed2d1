/*
 * Converts 4-byte inverted-ink pixels to 16-bit 5-5-5 pixels. Each pixel is first turned into
 * 8-bit red, green and blue, as in the other ink converters. Each channel is then rounded to 5
 * bits and packed with red in bits 10-14, green in bits 5-9 and blue in bits 0-4, leaving bit 15
 * clear. The two output bytes are stored low byte first.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class RgbaToRgb555 extends PixelConverter {
    /**
     * Keeps the low 5 bits of a scaled channel, giving 0..31.
     */
    private static final int CHANNEL_MASK = 31;
    private static final int BYTES_PER_PIXEL = 4;

    public RgbaToRgb555(int stride, int height, int width, PixelFormat sourcePixelFormat, PixelContext pixelContext, PixelFormat targetPixelFormat, int targetImageInfo) {
        super(stride, height, width, sourcePixelFormat, pixelContext.copy(), targetPixelFormat, targetImageInfo);
    }

    @Override
    protected void convertLine(byte[] sourcePixels, int sourceOffset, int sourceStart, int width, int height, byte[] imageData, int targetStart, int targetOffset) {
        int i;
        for (i = 0; i < height; ++i) {
            int i2;
            for (i2 = 0; i2 < width; ++i2) {
                int b;
                int r;
                int j = i2 * 4;
                // j walks the four source bytes of the pixel. The fourth read skips the increment,
                // so j ends on the pixel's last byte before it is reused below.
                double c = 1.0 - (double)(sourcePixels[sourceOffset + i * this.sourceLineSize + j++] & 255) / 255.0;
                double m = 1.0 - (double)(sourcePixels[sourceOffset + i * this.sourceLineSize + j++] & 255) / 255.0;
                double y = 1.0 - (double)(sourcePixels[sourceOffset + i * this.sourceLineSize + j++] & 255) / 255.0;
                double k = 1.0 - (double)(sourcePixels[sourceOffset + i * this.sourceLineSize + j] & 255) / 255.0;
                byte _r = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
                byte _g = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                byte _b = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k)));
                // Scale each 0..255 channel down to 5 bits and pack them as 555.
                short packedValue = 0;
                // Dividing by 255/31 maps 0..255 onto 0..31, and +0.5 rounds: 255 gives 31, and
                // 128 gives 16.06, which becomes 16. The variable b holds the green bits and j is
                // reused for the blue bits.
                if ((r = (int)((double)(_r & 255) / 8.225806451612904 + 0.5) & CHANNEL_MASK) != 0) {
                    packedValue = (short)(packedValue | r << 10);
                }
                if ((b = (int)((double)(_g & 255) / 8.225806451612904 + 0.5) & CHANNEL_MASK) != 0) {
                    packedValue = (short)(packedValue | b << 5);
                }
                if ((j = (int)((double)(_b & 255) / 8.225806451612904 + 0.5) & CHANNEL_MASK) != 0) {
                    packedValue = (short)(packedValue | j);
                }
                // Example: red 31, green 0 and blue 16 pack to 0x7C10, written as 0x10 then 0x7C.
                // Rows are targetOffset bytes apart, two bytes per pixel.
                imageData[targetStart + i * targetOffset + i2 * 2] = (byte)(packedValue & 255);
                imageData[targetStart + i * targetOffset + i2 * 2 + 1] = (byte)((packedValue & 65280) >> 8);
            }
        }
    }
}
