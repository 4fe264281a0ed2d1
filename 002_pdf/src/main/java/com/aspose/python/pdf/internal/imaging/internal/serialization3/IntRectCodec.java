package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

public final class IntRectCodec
{
    private IntRectCodec()
    {
    }

    public static RectangleF readIntRect(BinaryReader reader)
    {
        return new RectangleF(reader.readFloat(),
                reader.readFloat(), reader.readFloat(), reader.readFloat());
    }

    public static void writeIntRect(RectangleF rect, BinaryWriter writer)
    {
        writer.write(rect.getX());
        writer.write(rect.getY());
        writer.write(rect.getWidth());
        writer.write(rect.getHeight());
    }

    public static RectangleF[] readIntRects(int count, BinaryReader reader)
    {
        RectangleF[] rects = new RectangleF[count];

        for (int i = 0; i < rects.length; i++)
        {
            rects[i] = new RectangleF(reader.readFloat(),
                    reader.readFloat(), reader.readFloat(), reader.readFloat());
        }

        return rects;
    }

    public static void writeIntRects(final RectangleF[] rectangles, BinaryWriter writer)
    {
        for (int i = 0; i < rectangles.length; i++)
        {
            writer.write(rectangles[i].getX());
            writer.write(rectangles[i].getY());
            writer.write(rectangles[i].getWidth());
            writer.write(rectangles[i].getHeight());
        }
    }
}
