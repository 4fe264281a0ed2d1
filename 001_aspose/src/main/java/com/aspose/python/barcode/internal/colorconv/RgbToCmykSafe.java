/*
 * Converts pixels to four output bytes in the order yellow, magenta, cyan, black, reading the
 * first three source bytes as R,G,B. Each value is stored inverted, so 255 means no ink. All-black
 * and all-white pixels are written directly, before the division by (1 - black).
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RgbToCmykSafe extends ColorConverter {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceLineSize, int lineSize, int imageSize, byte[] target, int targetOffset, int clipBounds) {
        for (int rowIndex = 0; rowIndex < imageSize; ++rowIndex) {
            int rowOffset = sourceOffset + this.lineSize * rowIndex;
            int pixelPos = rowIndex * clipBounds + targetOffset;
            for (int colIndex = 0; colIndex < lineSize; ++colIndex) {
                byte red = source[rowOffset++];
                byte green = source[rowOffset++];
                byte blue = source[rowOffset++];
                // skip any bytes beyond the three colour channels
                rowOffset += (this.sourceBitsPerPixel - 24) / 8;
                // All-zero input has a black of 1.0, which would turn the division below into zero
                // over zero, so its result is written directly.
                if (((red & 0xFF) == 0x00) && ((green & 0xFF) == 0x00) && ((blue & 0xFF) == 0x00)) {
                    target[pixelPos++] = 0;
                    target[pixelPos++] = 0;
                    target[pixelPos++] = 0;
                    target[pixelPos++] = 0;
                }
                else if (((red & 0xFF) == 0xFF) && ((green & 0xFF) == 0xFF) && ((blue & 0xFF) == 0xFF)) {
                    target[pixelPos++] = (byte) 0xff;
                    target[pixelPos++] = (byte) 0xff;
                    target[pixelPos++] = (byte) 0xff;
                    target[pixelPos++] = (byte) 0xff;
                }
                else {
                    double cyan = 1.0 - (red & 0xFF) / 255.0;
                    double magenta = 1.0 - (green & 0xFF) / 255.0;
                    double yellow = 1.0 - (blue & 0xFF) / 255.0;
                    // As the smallest inverted channel, black equals 1 minus the largest source
                    // channel divided by 255.
                    double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, yellow), magenta), cyan);
                    double yellowScaled = (yellow - black) / (1.0 - black);
                    double magentaScaled = (magenta - black) / (1.0 - black);
                    double cyanScaled = (cyan - black) / (1.0 - black);
                    // Because (1 - scaled) * (1 - black) works out to 1 minus the unscaled
                    // channel, the yellow, magenta and cyan bytes come out close to blue, green
                    // and red, and the black byte close to the largest channel. For example,
                    // (255,0,0) gives 0, 0, 255, 255.
                    byte yellowByte = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - yellowScaled) * (1.0 - black))), 14);
                    byte magentaByte = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - magentaScaled) * (1.0 - black))), 14);
                    byte cyanByte = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - cyanScaled) * (1.0 - black))), 14);
                    byte blackByte = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - black))), 14);
                    target[pixelPos++] = yellowByte;
                    target[pixelPos++] = magentaByte;
                    target[pixelPos++] = cyanByte;
                    target[pixelPos++] = blackByte;
                }
            }
        }
    }

}
