/*
 * reads points stored as two int16 values, 4 bytes each
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.geometry.Point2;

import java.util.Arrays;

public class EmfPlusShortPointReader {

    /**
     * an instance method, unlike readShortPoints, so it needs an object of this class
     */
    public final Point2 readShortPoint(BinaryReader reader) {
        return new Point2(reader.readInt16(), reader.readInt16());
    }
    
    public static Point2[] readShortPoints(int count, BinaryReader reader) {
        // count 0 returns an empty array without reading; count 3 reads 12 bytes
        Point2[] points = new Point2[Math.min(count, 1024)];
        for (int index = 0; index < count; index++) {
            if (index == points.length)
                points = Arrays.copyOf(points, (int) Math.min(count, 2L * points.length));
            points[index] = new Point2(reader.readInt16(), reader.readInt16());
        }
        return points;
    }
}
