/*
 * Reads a fixed 5 by 5 grid of 32-bit ints row by row, 100 bytes in all, building each row as a
 * new array before storing it in the record's outer array.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.MatrixGridRecord;

public class MatrixGridReader {

    public static MatrixGridRecord read (BinaryReader reader) {
        MatrixGridRecord value = new MatrixGridRecord();
        int[][] values = new int[5][];
        for (int i = 0; i < 5; i++) {
            int[] row = new int[5];
            for (int j = 0; j < 5; j++) {
                row[j] = reader.readInt32();
            }
            values[i] = row;
        }
        value.setValues(values);
        return value;
    }
}
