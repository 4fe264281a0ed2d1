/*
 * Reads and writes a Composite2 as two nested records, primary first and secondary second.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.Composite2;

public final class PairCodec
{
    private PairCodec()
    {
    }

    /**
     * Size is not read from the stream: RecordCodec derives it from the record index and it is
     * stored as the mode.
     */
    public static Composite2 readPair(int size, BinaryReader reader)
    {
        final Composite2 ret = new Composite2();

        ret.setPrimary(RecordCodec.readRecord(reader));
        ret.setSecondary(RecordCodec.readRecord(reader));
        ret.setMode(size);

        return ret;
    }

    /**
     * The mode is not written, because a read recovers it from the enclosing record's index.
     */
    public static void writePair(final Composite2 node, BinaryWriter writer)
    {
        RecordCodec.writeRecord(node.getPrimary(), writer);
        RecordCodec.writeRecord(node.getSecondary(), writer);
    }
}
