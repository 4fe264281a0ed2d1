package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class FloatRectCodec
{
    private FloatRectCodec()
    {
    }

    public static RectangleF readFloatRect(BinaryReader reader)
    {
        return new RectangleF(reader.readInt16(),
                reader.readInt16(), reader.readInt16(), reader.readInt16());
    }

    public static void writeFloatRect(RectangleF rect, BinaryWriter writer)
    {
        writer.write(TypeChecks.checkFloat(rect.getX()));
        writer.write(TypeChecks.checkFloat(rect.getY()));
        writer.write(TypeChecks.checkFloat(rect.getWidth()));
        writer.write(TypeChecks.checkFloat(rect.getHeight()));
    }

    public static RectangleF[] readFloatRects(int count, BinaryReader reader)
    {
        RectangleF[] rects = new RectangleF[count];

        for (int i = 0; i < rects.length; i++)
        {
            rects[i] = new RectangleF(reader.readInt16(),
                    reader.readInt16(), reader.readInt16(), reader.readInt16());
        }

        return rects;
    }

    public static void writeFloatRects(final RectangleF[] rectangles, BinaryWriter writer)
    {
        for (RectangleF rec : rectangles)
        {
            writer.write(TypeChecks.checkFloat(rec.getX()));
            writer.write(TypeChecks.checkFloat(rec.getY()));
            writer.write(TypeChecks.checkFloat(rec.getWidth()));
            writer.write(TypeChecks.checkFloat(rec.getHeight()));
        }
    }

}
