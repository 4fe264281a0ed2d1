/*
 * reads float rectangles, 16 bytes each, in the order x, y, width, height
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.geometry.RectangleF;

import java.util.Arrays;

public class EmfPlusRectangleReader {
    public static RectangleF readRectangle(BinaryReader reader) {
        RectangleF record = new RectangleF();
        record.setX(reader.readFloat());
        record.setY(reader.readFloat());
        record.setWidth(reader.readFloat());
        record.setHeight(reader.readFloat());

        return record;
    }
    
    public static RectangleF[] readRectangles(int count, BinaryReader reader) {
        // capacity starts at no more than 1024 and doubles up to count, so count 1500 fills arrays
        // of 1024 and then 1500
        RectangleF[] points = new RectangleF[Math.min(count, 1024)];
        for (int index = 0; index < count; index++) {
            if (index == points.length)
                points = Arrays.copyOf(points, (int) Math.min(count, 2L * points.length));
            // the constructor takes the floats in the same order the setters in readRectangle use
            points[index] = new RectangleF(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
        }
        return points;
    }
}
