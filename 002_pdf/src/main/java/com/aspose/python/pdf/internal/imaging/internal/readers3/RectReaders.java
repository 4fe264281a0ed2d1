/*
 * Reads rectangles stored as four consecutive 32-bit integers, in the order left, top, right,
 * bottom, so each rectangle consumes 16 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RectReaders {
    public static Rectangle2 readRect(BinaryReader reader) {
        // The four setters run in stream order, and swapping any two of them would assign values
        // to the wrong edges.
        Rectangle2 rect = new Rectangle2();
        rect.setLeft(reader.readInt32());
        rect.setTop(reader.readInt32());
        rect.setRight(reader.readInt32());
        rect.setBottom(reader.readInt32());
        return rect;
    }


    public static Rectangle2[] readRects(int count, BinaryReader reader) {
        Rectangle2[] array = (Rectangle2[]) SystemArray.unwrap(SystemArray.createInstance(
                TypeChecks.typeOf(Rectangle2.class), count));
        for (int i = 0; i < array.length; i++) {
            // Unlike the point readers, this method does not store the new rectangle itself; its
            // values are transferred into array[i], and the temporary object is then discarded.
            Rectangle2 rect = new Rectangle2();
            rect.setLeft(reader.readInt32());
            rect.setTop(reader.readInt32());
            rect.setRight(reader.readInt32());
            rect.setBottom(reader.readInt32());
            // copies the values into the existing array element
            rect.copyTo(array[i]);
        }
        return array;
    }
}
