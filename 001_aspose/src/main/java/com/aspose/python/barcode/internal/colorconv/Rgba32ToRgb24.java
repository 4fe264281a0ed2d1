/*
 * Drops the fourth byte of each four-byte pixel and copies the first three bytes in their original
 * order, with source rows the inherited lineSize apart and output rows targetStride apart.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Rgba32ToRgb24 extends ColorConverter {

    private static final int BYTES_PER_PIXEL = 4;

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int unusedInput, int width, int height, byte[] target, int targetOffset, int targetStride) {
        for (int currentRow = 0; currentRow < height; ++currentRow) {
            int sourceBase = sourceOffset + this.lineSize * currentRow;
            int destIndex = currentRow * targetStride + targetOffset;
            for (int col = 0; col < width; col++) {
                // Pixels sit four bytes apart from the row start, so any source padding after a
                // row's pixels is never read.
                int sourceIndex = col * BYTES_PER_PIXEL + sourceBase;
                byte redComponent = source[sourceIndex++];
                byte greenComponent = source[sourceIndex++];
                byte blueComponent = source[sourceIndex];
                target[destIndex++] = redComponent;
                target[destIndex++] = greenComponent;
                target[destIndex++] = blueComponent;
            }
        }
    }
}
