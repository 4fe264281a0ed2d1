/*
 * reads a pen record in stream order: flags, attributes, width, origin, miter limit, dash pattern,
 * an object block and brush data
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.ObjectData;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PenRecord;

class EmfPlusPenReader {
    public static PenRecord read(BinaryReader reader) {
        PenRecord record = new PenRecord();
        record.setFlags(reader.readInt32());
        record.setAttributes(reader.readInt32());
        record.setWidth(EmfPlusIntReader.readInt(reader));
        record.setOrigin(EmfPlusPointReader.readPoint(reader).duplicate());
        record.setMiterLimit(reader.readInt32());
        // the dash count comes from record.getDashCount(), called after the fields above are set
        record.setDashPattern(EmfPlusIntReader.readInts(record.getDashCount(), reader));
        ObjectData data;
        // bit 1 picks a stream object over a data block; the same flags then drive brush data bits
        // 2, 4, 8 and 64
        if ((record.getFlags() & 1) == 1)
            data = StreamObjectReader.read(reader);
        else
            data = DataBlockReader.read(reader);
        record.setData(data);
        record.setBrushData(new EmfPlusBrushDataReader(record.getFlags()).readBrushData(reader));

        return record;
    }
}
