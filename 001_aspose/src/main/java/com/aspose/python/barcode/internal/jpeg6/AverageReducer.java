/*
 * Builds a new 2-D sample array whose rows are half as wide, each output sample being the mean of
 * two adjacent inputs; an odd trailing input is dropped.
 */
package com.aspose.python.barcode.internal.jpeg6;

/**
 * Halves each row by averaging horizontal pixel pairs with an alternating rounding bias.
 */
class AverageReducer implements Reducer2D {
    @Override
    public final short[][] reduce(short[][] source) {
        short[][] destination = new short[source.length][];
        for (int row = 0; row < source.length; row++) {
            destination[row] = new short[source[row].length / 2];
            int bias = 0;
            for (int x = 0, sx = 0; x < destination[row].length; sx += 2, x++) {
                // The bias flips 0, 1, 0, ... along the row, so inputs 3 and 4 give 3 at an even x
                // and 4 at an odd x.
                destination[row][x] = (short) ((source[row][sx] + source[row][sx + 1] + bias) >> 1);
                bias ^= 1;
            }
        }

        return destination;
    }

}
