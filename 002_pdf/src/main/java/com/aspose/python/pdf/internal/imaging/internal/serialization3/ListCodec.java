/*
 * Serializes a Table as a 32-bit count followed by that many rectangles, which RectangleSerializer
 * handles.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.drawing3.Table;

public final class ListCodec
{
    private ListCodec()
    {
    }

    /**
     * The count is stored on the Table first and then decides how many rectangles are read.
     */
    public static Table readList(BinaryReader reader)
    {
        final Table ret = new Table();

        ret.setCount(reader.readInt32());
        ret.setEntries(RectangleSerializer.readRectangles(ret.getCount(), reader));
        return ret;
    }

    /**
     * The prefix comes from the entries array length rather than getCount, so the written count
     * always matches the rectangles written.
     */
    public static void writeList(final Table list, BinaryWriter writer)
    {
        writer.writeInt32(list.getEntries().length);
        RectangleSerializer.writeRectangles(writer, list.getEntries());
    }

}
