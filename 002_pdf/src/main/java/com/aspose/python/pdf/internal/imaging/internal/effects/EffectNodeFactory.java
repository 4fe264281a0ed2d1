package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.readers2.ArrayEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.BaseReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.BooleanEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.ColorEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.CompositeEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.GroupEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.IntEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.PairEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.RawEffectReader;
import com.aspose.python.pdf.internal.imaging.internal.readers2.SolidFillReader;

/**
 * Reads descriptor items: the item at the stream's position goes to the first reader that knows
 * its type code (text, integer, double, boolean, enumerated, unit float, unit float list, list,
 * object).
 */
public final class EffectNodeFactory
{
    private static final BaseReader[] READERS = {
            new RawEffectReader(), new IntEffectReader(), new SolidFillReader(), new BooleanEffectReader(),
            new ColorEffectReader(), new PairEffectReader(), new ArrayEffectReader(), new GroupEffectReader(),
            new CompositeEffectReader()};

    private EffectNodeFactory()
    {
    }

    /**
     * Reads the item at the stream's position, or gives null, with the stream left where it
     * was, when no reader knows its type.
     */
    public static DataItem readItem(ByteStream stream)
    {
        long start = stream.getPosition();
        OffsetStream item = new OffsetStream(stream);
        for (BaseReader reader : READERS)
        {
            item.seek(0L, 0);
            if (reader.canRead(item))
            {
                item.seek(0L, 0);
                return reader.read(item);
            }
        }
        stream.setPosition(start);
        return null;
    }

    /**
     * Reads the item at the stream's position.
     *
     * @throws ImageProcessingException when no reader knows the item's type
     */
    public static DataItem createNode(ByteStream stream)
    {
        DataItem item = readItem(stream);
        if (item == null)
        {
            throw new ImageProcessingException("Unsupported descriptor item at position " + stream.getPosition() + ".");
        }
        return item;
    }

    /**
     * Reads the item at the stream's position (createNode).
     */
    public static DataItem create(ByteStream stream)
    {
        return createNode(stream);
    }
}
