/*
 * Reads rectangles stored as four signed 16-bit integers (x, y, width, height) into RectangleF
 * objects. Writes RectangleF fields back, passing each one through TypeChecks.checkFloat first.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class IntRectCodec
{
    private IntRectCodec()
    {
    }

    /**
     * Each short is widened to the constructor's parameter type, and left-to-right evaluation
     * means stream order decides which value lands where.
     */
    public static RectangleF readIntRect(BinaryReader reader)
    {
        return new RectangleF(reader.readInt16(),
                reader.readInt16(), reader.readInt16(), reader.readInt16());
    }

    /**
     * The field order must stay x, y, width, height to match readIntRect.
     */
    public static void writeIntRect(RectangleF rect, BinaryWriter writer)
    {
        writer.write(TypeChecks.checkFloat(rect.getX()));
        writer.write(TypeChecks.checkFloat(rect.getY()));
        writer.write(TypeChecks.checkFloat(rect.getWidth()));
        writer.write(TypeChecks.checkFloat(rect.getHeight()));
    }

    /**
     * Repeats the readIntRect logic inline for count rectangles, and a count of 0 returns an empty
     * array.
     */
    public static RectangleF[] readIntRects(int count, BinaryReader reader)
    {
        RectangleF[] rects = new RectangleF[count];

        for (int i = 0; i < rects.length; i++)
        {
            rects[i] = new RectangleF(reader.readInt16(),
                    reader.readInt16(), reader.readInt16(), reader.readInt16());
        }

        return rects;
    }

    /**
     * No count is written, so the caller must record how many rectangles follow.
     */
    public static void writeIntRects(final RectangleF[] rectangles, BinaryWriter writer)
    {
        for (int i = 0; i < rectangles.length; i++)
        {
            writer.write(TypeChecks.checkFloat(rectangles[i].getX()));
            writer.write(TypeChecks.checkFloat(rectangles[i].getY()));
            writer.write(TypeChecks.checkFloat(rectangles[i].getWidth()));
            writer.write(TypeChecks.checkFloat(rectangles[i].getHeight()));
        }
    }
}
