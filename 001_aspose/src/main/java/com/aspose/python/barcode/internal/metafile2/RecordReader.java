/*
 * Reads a Spacing from a stream as one 32-bit int for units, followed by two floats for left and
 * right, in that order.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Spacing;

class RecordReader {

    public static Spacing read(BinaryReader packedData) {
        Spacing sizeArgs = new Spacing();
        sizeArgs.setUnits(packedData.readInt32());
        sizeArgs.setLeft(packedData.readFloat());
        sizeArgs.setRight(packedData.readFloat());

        return sizeArgs;
    }

}
