/*
 * Reads a fixed 5 by 5 int table that carries no size prefix.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.IndexTable;

public final class Matrix5x5Codec {

    public static IndexTable readMatrix5x5(BinaryReader reader) {
        IndexTable result = new IndexTable();
        int[][] table = new int[5][];
        // Values are stored row by row: the first five int32 values fill row 0, the next five fill
        // row 1, and so on, 25 values in total.
        for (int i = 0; i < 5; i++) {
            int[] row = new int[5];
            for (int j = 0; j < 5; j++) {
                row[j] = reader.readInt32();
            }
            table[i] = row;
        }
        result.setRows(table);
        return result;
    }

    private Matrix5x5Codec() {
    }
}
