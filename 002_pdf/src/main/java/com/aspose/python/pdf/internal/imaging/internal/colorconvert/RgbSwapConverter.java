/*
 * Reverses the order of the three bytes of each pixel, either inside an interleaved buffer row by
 * row or by interleaving three separate planes in reverse plane order over a rectangle's columns.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Swaps between RGB and BGR channel order.
 */
public class RgbSwapConverter extends ColorConverter {
    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset,
                               int destinationPixelSpan) {
        int sourceLineSize = this.sourceLineSize;

        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + sourceLineSize * y2;
            // Destination rows start destinationPixelSpan apart and each takes 3 * width bytes.
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            int index3 = index1;

            for (int x = 0; x < width; x++) {
                // The first byte of each source pixel is written last, so 10, 20, 30 becomes 30,
                // 20, 10; running the conversion twice gives back the input.
                byte blue = source[index3++];
                byte green = source[index3++];
                byte red = source[index3++];

                destination[index2++] = red;
                destination[index2++] = green;
                destination[index2++] = blue;
            }
        }
    }

    /* <inheritdoc /> */
    @Override
    protected void convertPlanes(Rectangle2 rect, byte[][] sourcePlanes, int offset, int x, int y, int height,
                                 byte[] destination, int destinationOffset, int destinationPixelSpan, int sourceStride) {
        // One index addresses the same pixel in every plane, starting at row rect.getTop() and
        // covering columns rect.getLeft() up to rect.getRight() - 1 for height rows.
        int sourceLineIndex = offset + rect.getTop() * sourceStride;
        int destinationPixelIndex = destinationOffset;
        int min = rect.getLeft();
        int max = rect.getRight();

        for (int y2 = 0; y2 < height; y2++) {
            int index2 = destinationPixelIndex;

            for (int x2 = min; x2 < max; x2++) {
                int index3 = sourceLineIndex + x2;

                // Plane 2 supplies the first output byte and plane 0 the last, so values 10, 20,
                // 30 in planes 0, 1, 2 become 30, 20, 10.
                destination[index2++] = sourcePlanes[2][index3]; // B
                destination[index2++] = sourcePlanes[1][index3]; // G
                destination[index2++] = sourcePlanes[0][index3]; // R
            }
            // Source and destination advance by their own strides, independent of how many columns
            // were copied.
            sourceLineIndex += sourceStride;
            destinationPixelIndex += destinationPixelSpan;
        }
    }
}
