/*
 * Reads three consecutive int32 values, twelve bytes, into a Coords object as horizontal, vertical
 * and depth.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Coords;

public class ColorReader {
    public static Coords read(BinaryReader reader)
    {
        Coords colorMatrixType = new Coords();
        colorMatrixType.setHorizontal(reader.readInt32());
        colorMatrixType.setVertical(reader.readInt32());
        colorMatrixType.setDepth(reader.readInt32());
        return colorMatrixType;
    }
}
