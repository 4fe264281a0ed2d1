/*
 * reads float points, singly or as an array
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

import java.util.Arrays;

public class EmfPlusPointReader {
    public static PointF readPoint(BinaryReader reader) {
        // Java evaluates arguments left to right, so the first float read becomes the first PointF
        // argument
        return new PointF(reader.readFloat(), reader.readFloat());
    }
    
    public static PointF[] readPoints(int count, BinaryReader reader) {
        // grows as points are read, from at most 1024 slots up to count, 8 bytes per point
        PointF[] points = new PointF[Math.min(count, 1024)];
        for (int index = 0; index < count; index++) {
            if (index == points.length)
                points = Arrays.copyOf(points, (int) Math.min(count, 2L * points.length));
            points[index] = new PointF(reader.readFloat(), reader.readFloat());
        }
        return points;
    }
}
