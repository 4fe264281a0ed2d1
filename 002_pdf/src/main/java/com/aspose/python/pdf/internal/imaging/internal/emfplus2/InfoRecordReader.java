/*
 * Reads an InfoRecord as three floats, a flag, three ints, two floats and two points, each
 * converted from its EMF+ form. The reads follow a fixed order that must match the stream layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.InfoRecord;

class InfoRecordReader {
    public static InfoRecord read(BinaryReader reader)
    {
        InfoRecord info = new InfoRecord();
        info.setFirstFloat(reader.readFloat());
        info.setSecondFloat(reader.readFloat());
        info.setThirdFloat(reader.readFloat());
        // Any positive int becomes true, while zero and negative values become false.
        info.setFlag(reader.readInt32() > 0);
        info.setFirstInt(reader.readInt32());
        info.setSecondInt(reader.readInt32());
        info.setThirdInt(reader.readInt32());
        info.setFourthFloat(reader.readFloat());
        info.setFifthFloat(reader.readFloat());
        info.setFirstPoint(EmfPlusPointReader.readPoint(reader).toPoint());
        info.setSecondPoint(EmfPlusPointReader.readPoint(reader).toPoint());
        return info;
    }
}
