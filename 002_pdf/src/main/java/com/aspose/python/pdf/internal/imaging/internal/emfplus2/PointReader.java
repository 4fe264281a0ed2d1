/*
 * Reads two 32-bit ints as x and y into a new BrushRecordBase, consuming 8 bytes in the same
 * layout CoordinateReader uses.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushRecordBase;

public class PointReader {

    public static BrushRecordBase read (BinaryReader reader) {
        BrushRecordBase point = new BrushRecordBase();
        point.setX(reader.readInt32());
        point.setY(reader.readInt32());
        return point;
    }
}
