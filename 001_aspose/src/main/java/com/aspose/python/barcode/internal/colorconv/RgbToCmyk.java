/*
 * Converts four-byte pixels to four-byte C,M,Y,K pixels, reading the first three bytes as R,G,B
 * and ignoring the fourth. Black is the smallest inverted channel. Each other ink is its inverted
 * channel with black removed and rescaled to the remaining range, and all four are clamped to
 * 0..255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RgbToCmyk extends ColorConverter {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceLineSize, int lineSize, int imageSize, byte[] target, int targetOffset, int clipBounds) {
        for (int rowIndex = 0; rowIndex < imageSize; ++rowIndex) {
            int rowOffset = sourceOffset + this.lineSize * rowIndex;
            int pixelPos = rowIndex * clipBounds + targetOffset;
            for (int colIndex = 0; colIndex < lineSize; ++colIndex) {
                byte red = source[rowOffset++];
                byte green = source[rowOffset++];
                byte blue = source[rowOffset++];
                rowOffset++;
                double inverseRed = 1.0 - (red & 0xFF) / 255.0;
                double inverseGreen = 1.0 - (green & 0xFF) / 255.0;
                double inverseBlue = 1.0 - (blue & 0xFF) / 255.0;
                double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, inverseRed), inverseGreen), inverseBlue);
                double cyan;
                double magenta;
                double yellow;
                // pure black would divide by zero below
                if ((MathHelper.abs(black - 1.0)) < 0.001) {
                    yellow = 0.0;
                    magenta = yellow;
                    cyan = magenta;
                }
                else {
                    // For example, pure red (255,0,0) gives inverted values 0, 1 and 1 with black
                    // 0, so the output bytes are 0, 255, 255 and 0.
                    cyan = (inverseRed - black) / (1.0 - black);
                    magenta = (inverseGreen - black) / (1.0 - black);
                    yellow = (inverseBlue - black) / (1.0 - black);
                }
                // The clamps keep each scaled value inside the byte range before conversion.
                target[pixelPos++] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * cyan)), 14);
                target[pixelPos++] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * magenta)), 14);
                target[pixelPos++] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * yellow)), 14);
                target[pixelPos++] = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * black)), 14);
            }
        }
    }

}
