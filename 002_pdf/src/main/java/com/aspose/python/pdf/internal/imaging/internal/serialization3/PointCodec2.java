/*
 * Reads arrays of points stored as pairs of signed 16-bit integers, x then y. Writes PointF arrays
 * back, passing each coordinate through TypeChecks.checkFloat.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class PointCodec2
{
    private PointCodec2()
    {
    }

    /**
     * The count comes from the caller, and a count of 0 returns an empty array.
     */
    public static PointF[] readPoints(int count, BinaryReader reader)
    {
        final PointF[] points = new PointF[count];

        for (int i = 0; i < points.length; i++)
        {
            points[i] = new PointF(reader.readInt16(), reader.readInt16());
        }

        return points;
    }

    public static void writePoints(final PointF[] points, final BinaryWriter writer)
    {
        for (PointF pt : points)
        {
            writer.write(TypeChecks.checkFloat(pt.getX()));
            writer.write(TypeChecks.checkFloat(pt.getY()));
        }
    }

    /**
     * Each stored point takes 4 bytes, so start << 2 skips the first start points. For example,
     * start 3 and end 7 skip 12 bytes and read 4 points. An end below start gives a negative array
     * size, which throws before anything is read.
     */
    public static PointF[] readPointRange(int start, int end, BinaryReader reader)
    {
        final PointF[] points = new PointF[end - start];
        if (start > 0)
        {
            reader.getBaseStream().seek((long) start << 2, 1);
        }

        for (int i = 0; i < points.length; i++)
        {
            points[i] = new PointF(reader.readInt16(), reader.readInt16());
        }

        return points;
    }

    public static void writePointRange(final PointF[] points, int start, BinaryWriter writer)
    {
        if (start > 0)
        {
            throw new NotImplementedException();
        }
        writePoints(points, writer);
    }
}
