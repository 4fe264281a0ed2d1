/*
 * Reads and writes an IndexInfo as three 32-bit integers in the order patch, minor, major.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.IndexInfo;

public final class HeaderCodec
{
    private HeaderCodec()
    {
    }

    /**
     * Patch is read directly while minor and major go through IntCodec, which reads the same
     * 32-bit value, so only the order has to match writeHeader.
     */
    public static IndexInfo readHeader(BinaryReader reader)
    {
        final IndexInfo ret = new IndexInfo();

        ret.setPatch(reader.readInt32());
        ret.setMinor(IntCodec.readInt(reader));
        ret.setMajor(IntCodec.readInt(reader));

        return ret;
    }

    public static void writeHeader(final IndexInfo header, BinaryWriter writer)
    {
        writer.writeInt32(header.getPatch());

        IntCodec.writeInt(header.getMinor(), writer);
        IntCodec.writeInt(header.getMajor(), writer);
    }

}
