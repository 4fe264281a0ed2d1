/*
 * Reads and writes a Grid as two 32-bit integers, rows first and columns second, and the two
 * methods must keep that order to round-trip.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.Grid;

public final class ShortPairCodec
{
    private ShortPairCodec()
    {
    }

    /**
     * No range check is made, so negative values pass through unchanged.
     */
    public static Grid readShortPair(BinaryReader reader)
    {
        final Grid ret = new Grid();
        ret.setRows(reader.readInt32());
        ret.setColumns(reader.readInt32());
        return ret;
    }

    public static void writeShortPair(final Grid pair, BinaryWriter writer)
    {
        writer.writeInt32(pair.getRows());
        writer.writeInt32(pair.getColumns());
    }
}
