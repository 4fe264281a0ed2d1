/*
 * Serializes RectangleF values as four single-precision floats each, in the order x, y, width,
 * height, either singly or as an array.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

public final class FloatRectCodec
{
    private FloatRectCodec()
    {
    }

    /**
     * Arguments are evaluated left to right, so the four values reach the constructor in stream
     * order.
     */
    public static RectangleF readFloatRect(BinaryReader reader)
    {
        return new RectangleF(reader.readSingle(),
                reader.readSingle(), reader.readSingle(), reader.readSingle());
    }

    public static void writeFloatRect(RectangleF rect, BinaryWriter writer)
    {
        writer.write(rect.getX());
        writer.write(rect.getY());
        writer.write(rect.getWidth());
        writer.write(rect.getHeight());
    }

    /**
     * No count is read here: the caller supplies it, and a count of 0 yields an empty array.
     */
    public static RectangleF[] readFloatRects(int count, BinaryReader reader)
    {
        RectangleF[] rects = new RectangleF[count];

        for (int i = 0; i < rects.length; i++)
        {
            rects[i] = readFloatRect(reader);
        }

        return rects;
    }

    /**
     * Writes the same four values per rectangle as writeFloatRect and no length prefix, so the
     * reader must learn the count from somewhere else.
     */
    public static void writeFloatRects(final RectangleF[] rectangles, BinaryWriter writer)
    {
        for (RectangleF rec : rectangles)
        {
            writer.write(rec.getX());
            writer.write(rec.getY());
            writer.write(rec.getWidth());
            writer.write(rec.getHeight());
        }
    }

}
