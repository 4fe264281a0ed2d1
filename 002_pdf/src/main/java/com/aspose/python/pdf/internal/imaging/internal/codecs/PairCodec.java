/*
 * Reads and writes a record body made of two 32-bit integers, an integer rectangle and a second
 * rectangle whose form depends on the record's isFloat flag. decode fills a RectPairRecord and
 * stores it in slot 0 of the caller's array. encode writes the same four fields in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.RectPairRecord;

public class PairCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        RectPairRecord pairRecord = new RectPairRecord(records[0]);
        pairRecord.setFirstValue(binaryReader.readInt32());
        pairRecord.setSecondValue(binaryReader.readInt32());
        // The first rectangle is always read as integers. isFloat, which comes from the record
        // built from slot 0 and not from the body, only decides the form of the second rectangle,
        // and encode follows the same rule.
        pairRecord.setFirstRect(IntRectCodec.readIntRect(binaryReader));
        if (pairRecord.isFloat()) {
            pairRecord.setSecondRect(FloatRectCodec.readFloatRect(binaryReader));
        } else {
            pairRecord.setSecondRect(IntRectCodec.readIntRect(binaryReader));
        }
        records[0] = pairRecord;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        RectPairRecord pairRecord = TypeChecks.cast(record, RectPairRecord.class);
        binaryWriter.writeInt32(pairRecord.getFirstValue());
        binaryWriter.writeInt32(pairRecord.getSecondValue());
        IntRectCodec.writeIntRect(pairRecord.getFirstRect(), binaryWriter);
        if (pairRecord.isFloat()) {
            FloatRectCodec.writeFloatRect(pairRecord.getSecondRect(), binaryWriter);
        } else {
            IntRectCodec.writeIntRect(pairRecord.getSecondRect(), binaryWriter);
        }
    }
}
