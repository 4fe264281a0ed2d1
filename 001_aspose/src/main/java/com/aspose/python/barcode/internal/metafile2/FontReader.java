/*
 * Reads a font record into a Stream: header int32 values, a point, a counted int32 list, one of
 * two record kinds, then flag-driven options, with the first int32 acting as the flags word
 * throughout.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Decoration;
import com.aspose.python.barcode.internal.rendering2.Stream;

class FontReader
{
    public static Stream read(BinaryReader reader)
    {
        Stream emfPlusFont = new Stream();
        emfPlusFont.setOffset(reader.readInt32());
        emfPlusFont.setLength(reader.readInt32());
        emfPlusFont.setPosition(IntReader.readInt(reader));
        emfPlusFont.setBuffer(PointFReader.read(reader).copy());
        emfPlusFont.setCapacity(reader.readInt32());
        // Capacity, read just before, gives how many int32 values follow.
        emfPlusFont.setIndices(IntReader.readInts(emfPlusFont.getCapacity(), reader));
        Decoration record;
        // Bit 1 of the flags picks the bitmap record when set and the polygon record when clear.
        if ((emfPlusFont.getOffset() & 1) == 1)
            record = BitmapRecordReader.read(reader);
        else
            record = PolygonRecordReader.read(reader);
        emfPlusFont.setReader(record);
        emfPlusFont.setWriter(new FontOptionsReader(emfPlusFont.getOffset()).read(reader));
        return emfPlusFont;
    }
}
