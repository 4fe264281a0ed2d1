package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;

/**
 * Undoes the PNG row filters (0 none, 1 sub, 2 up, 3 average, 4 Paeth). A filtered row is one
 * filter type byte followed by the row's bytes; each row is restored from the row above it, which
 * is zero above the first row.
 */
public class PngPredictorDecoder {
    /**
     * Bytes of one pixel, at least 1: the distance to the left neighbour.
     */
    private final int bytesPerPixel;
    private final int rowLength;
    /**
     * The last row decode restored, without its filter type byte; null before the first.
     */
    private byte[] remainder;

    public PngPredictorDecoder(int colors, int bitsPerComponent, int columns) {
        this.bytesPerPixel = Math.max(1, (colors * bitsPerComponent + 7) / 8);
        this.rowLength = (int) (((long) colors * bitsPerComponent * columns + 7) / 8);
    }

    public byte[] getRemainder() {
        return this.remainder;
    }

    /**
     * Restores the second row of the buffer in place from the first; the buffer holds two filtered
     * rows, each with its filter type byte.
     */
    public void decodeRow(byte[] buffer, int rowIndex) {
        int stride = this.rowLength + 1;
        unfilter(buffer, stride, rowIndex > 0 ? 0 : -1);
    }

    /**
     * Restores the rows of data from start on and returns their bytes without the filter type
     * bytes. The first priorRows rows are rows already restored (the row above the next one) and
     * are not returned. The last row restored is kept as the remainder.
     */
    public byte[] decode(byte[] data, int priorRows, int start) {
        int stride = this.rowLength + 1;
        int rows = (data.length - start) / stride;
        int count = Math.max(0, rows - priorRows);
        byte[] result = new byte[count * this.rowLength];
        for (int row = priorRows; row < rows; row++) {
            int offset = start + row * stride;
            unfilter(data, offset, row > 0 ? offset - stride : -1);
            System.arraycopy(data, offset + 1, result, (row - priorRows) * this.rowLength, this.rowLength);
        }
        if (count > 0) {
            this.remainder = new byte[this.rowLength];
            System.arraycopy(result, result.length - this.rowLength, this.remainder, 0, this.rowLength);
        }
        return result;
    }

    /**
     * Restores the row at offset (its filter type byte first) in place; prior is the offset of
     * the row above, or -1 when there is none.
     */
    private void unfilter(byte[] data, int offset, int prior) {
        int type = data[offset] & 0xFF;
        int start = offset + 1;
        for (int i = 0; i < this.rowLength; i++) {
            int left = i >= this.bytesPerPixel ? data[start + i - this.bytesPerPixel] & 0xFF : 0;
            int up = prior >= 0 ? data[prior + 1 + i] & 0xFF : 0;
            int upLeft = prior >= 0 && i >= this.bytesPerPixel ? data[prior + 1 + i - this.bytesPerPixel] & 0xFF : 0;
            int predicted;
            switch (type) {
                case 0:
                    predicted = 0;
                    break;
                case 1:
                    predicted = left;
                    break;
                case 2:
                    predicted = up;
                    break;
                case 3:
                    predicted = (left + up) >> 1;
                    break;
                case 4:
                    predicted = paeth(left, up, upLeft);
                    break;
                default:
                    throw new ImageFormatException("Unknown PNG filter type " + type + ".");
            }
            data[start + i] = (byte) (data[start + i] + predicted);
        }
    }

    private static int paeth(int left, int up, int upLeft) {
        int estimate = left + up - upLeft;
        int toLeft = Math.abs(estimate - left);
        int toUp = Math.abs(estimate - up);
        int toUpLeft = Math.abs(estimate - upLeft);
        if (toLeft <= toUp && toLeft <= toUpLeft) {
            return left;
        }
        return toUp <= toUpLeft ? up : upLeft;
    }
}
