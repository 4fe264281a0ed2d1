/*
 * Converts four-byte pixels to two-byte gray-plus-alpha pixels, weighting the first byte as blue
 * and the third as red and copying the fourth unchanged as alpha.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RgbaToGrayAlpha extends ColorConverter {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceLineSize, int lineSize, int imageSize, byte[] target, int targetOffset, int clipBounds) {
        for (int rowIndex = 0; rowIndex < imageSize; ++rowIndex) {
            int rowOffset = sourceOffset + this.lineSize * rowIndex;
            int pixelPos = rowIndex * clipBounds + targetOffset;
            for (int colIndex = 0; colIndex < lineSize; ++colIndex) {
                byte blue = source[rowOffset++];
                byte green = source[rowOffset++];
                byte red = source[rowOffset++];
                byte alpha = source[rowOffset++];
                // The weights sum to 1.0, so equal channels keep their value; for example,
                // 100,100,100 gives 100.0.
                target[pixelPos++] = NumberUtil.toByte(0.2126 * (red & 0xFF) + 0.7152 * (green & 0xFF) + 0.0722 * (blue & 0xFF), 14);
                target[pixelPos++] = alpha;
            }
        }
    }

}
