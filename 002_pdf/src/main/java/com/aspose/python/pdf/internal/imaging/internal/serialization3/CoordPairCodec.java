/*
 * Reads one pair of floats from a stream into an Offset, horizontal first and vertical second, and
 * has no matching writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.Offset;

public final class CoordPairCodec
{
    private CoordPairCodec()
    {
    }

    public static Offset readCoordPair(BinaryReader reader)
    {
        final Offset offset = new Offset();

        offset.setHorizontal(reader.readFloat());
        offset.setVertical(reader.readFloat());

        return offset;
    }

}
