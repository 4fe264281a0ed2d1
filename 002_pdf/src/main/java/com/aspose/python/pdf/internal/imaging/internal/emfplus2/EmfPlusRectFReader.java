/*
 * reads rectangles stored as four int16 values, 8 bytes each, into either Rectangle2 or RectangleF
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.geometry.RectangleF;

import java.util.Arrays;

public class EmfPlusRectFReader {
    public static Rectangle2 readRectF(BinaryReader reader) {
        // the four int16 values reach the constructor in read order, since Java evaluates
        // arguments left to right
        return new Rectangle2(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16());
    }

    public static RectangleF readShortRectangle(BinaryReader reader) {
        // same 8-byte layout as readRectF; only the result type differs
        return new RectangleF(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16());
    }
    
    public static Rectangle2[] readRectFs(int count, BinaryReader reader) {
        // the array grows from at most 1024 slots toward count as rectangles are read
        Rectangle2[] points = new Rectangle2[Math.min(count, 1024)];
        for (int index = 0; index < count; index++) {
            if (index == points.length)
                points = Arrays.copyOf(points, (int) Math.min(count, 2L * points.length));
            points[index] = new Rectangle2(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16());
        }
        return points;
    }
}
