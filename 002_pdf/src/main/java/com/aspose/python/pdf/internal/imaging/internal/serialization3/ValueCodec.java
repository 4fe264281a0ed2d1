/*
 * Reads and writes a Marker as a single 32-bit code through IntCodec, with nothing else stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.Marker;

public final class ValueCodec
{
    private ValueCodec()
    {
    }

    public static Marker readValue(BinaryReader reader)
    {
        final Marker marker = new Marker();
        marker.setCode(IntCodec.readInt(reader));
        return marker;
    }

    /**
     * Must write exactly one integer, because readValue consumes nothing more.
     */
    public static void writeValue(final Marker xmlMark, BinaryWriter writer)
    {
        IntCodec.writeInt(xmlMark.getCode(), writer);
    }

}
