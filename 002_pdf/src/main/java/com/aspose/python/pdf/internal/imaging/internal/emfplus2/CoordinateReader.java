/*
 * Reads one coordinate as two 32-bit ints, x then y, consuming 8 bytes; BrushListReader calls it
 * once for each coordinate counted in the image header.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.CoordinateRecord;

class CoordinateReader {

    public static CoordinateRecord read (BinaryReader reader) {
        CoordinateRecord coordinate = new CoordinateRecord();
        coordinate.setX(reader.readInt32());
        coordinate.setY(reader.readInt32());
        return coordinate;
    }
}
