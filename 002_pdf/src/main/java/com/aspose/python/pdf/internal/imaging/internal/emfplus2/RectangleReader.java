/*
 * Reads a rectangle as four 32-bit ints in the order x, y, width, height, 16 bytes in all; nothing
 * checks that width or height is positive.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.RectRecord;

public class RectangleReader {

    public static RectRecord read (BinaryReader reader) {
        RectRecord rectangle = new RectRecord();
        rectangle.setX(reader.readInt32());
        rectangle.setY(reader.readInt32());
        rectangle.setWidth(reader.readInt32());
        rectangle.setHeight(reader.readInt32());
        return rectangle;
    }
}
