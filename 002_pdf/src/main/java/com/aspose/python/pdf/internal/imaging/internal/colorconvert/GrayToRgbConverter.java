/*
 * Expands one-byte gray pixels into three identical bytes, either from an interleaved buffer row
 * by row or from the first plane of a planar source over a rectangle's columns.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Converts single-channel grayscale images to RGB24 output.
 */
public class GrayToRgbConverter extends ColorConverter {
    /* <inheritdoc /> */
    @Override
    protected void convertLine(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset,
                               int destinationPixelSpan) {
        for (int y2 = 0; y2 < height; y2++) {
            // Row y2 starts sourceLineSize bytes after the previous one and destination rows are
            // destinationPixelSpan bytes apart, so a row of width w reads w bytes and writes 3 *
            // w.
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;

            for (int x = 0; x < width; x++) {
                byte color = source[x + index1];
                destination[index2++] = color;
                destination[index2++] = color;
                destination[index2++] = color;
            }
        }
    }

    /* <inheritdoc /> */
    @Override
    protected void convertPlanes(Rectangle2 rect, byte[][] sourcePlanes, int offset, int x, int y, int height,
                                 byte[] destination, int destinationOffset, int destinationPixelSpan, int sourceStride) {
        // Reading starts at row rect.getTop() of plane 0; the columns come from rect, while the
        // number of rows comes from height, not from the rectangle.
        int sourceLineIndex = offset + rect.getTop() * sourceStride;
        int destinationPixelIndex = destinationOffset;
        int min = rect.getLeft();
        int max = rect.getRight();

        byte[] plane0 = sourcePlanes[0];

        // The write position restarts from destinationPixelIndex on each row, so rows land
        // destinationPixelSpan apart whatever the previous row wrote.
        for (int y2 = 0; y2 < height; y2++) {
            int index2 = destinationPixelIndex;

            for (int x2 = min; x2 < max; x2++) {
                byte color = plane0[sourceLineIndex + x2];
                destination[index2++] = color; // B
                destination[index2++] = color; // G
                destination[index2++] = color; // R
            }

            // Both cursors move by one full stride per row; for rect left 2 and right 5, the gray
            // bytes of columns 2..4 become nine destination bytes.
            sourceLineIndex += sourceStride;
            destinationPixelIndex += destinationPixelSpan;
        }
    }
}
