/*
 * Converts four-byte B,G,R,X pixels to one weighted gray byte each, dropping the fourth byte.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class BgrxToGrayLuma extends ColorConverter {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceLineSize, int lineSize, int imageSize, byte[] target, int targetOffset, int clipBounds) {
        for (int rowIndex = 0; rowIndex < imageSize; ++rowIndex) {
            int rowOffset = sourceOffset + this.lineSize * rowIndex;
            int pixelPos = rowIndex * clipBounds + targetOffset;
            for (int colIndex = 0; colIndex < lineSize; ++colIndex) {
                byte blue = source[rowOffset++];
                byte green = source[rowOffset++];
                byte red = source[rowOffset++];
                rowOffset++;
                target[pixelPos++] = NumberUtil.toByte((0.2126 * (red & 0xFF) + 0.7152 * (green & 0xFF) + 0.0722 * (blue & 0xFF)), 14);
            }
        }
    }

}
