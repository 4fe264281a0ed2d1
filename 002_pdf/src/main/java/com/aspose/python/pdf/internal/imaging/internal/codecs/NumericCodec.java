/*
 * Reads and writes curve records whose body starts with a 32-bit integer and a 32-bit float,
 * followed by a 32-bit point count and that many points. The points use delta, packed or plain
 * encoding according to the record's isRelative and isPacked flags, checked in that order on both
 * sides. decode turns the generic record in slot 0 of the caller's array into a CurvePointsRecord,
 * and encode writes the same fields in the same order from one.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointCodec2;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointDeltaCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.CurvePointsRecord;

public class NumericCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        CurvePointsRecord curveRecord = new CurvePointsRecord(records[0]);
        // Order matters here: the integer, then the float, then the count must be read exactly as
        // encode writes them.
        curveRecord.setFirstValue(binaryReader.readInt32());
        curveRecord.setFactor(binaryReader.readSingle());
        int count = binaryReader.readInt32();
        // The count is checked only after the two leading fields. Negative values and values above
        // the record's data size raise an ImagingException.
        if (count < 0 || count > curveRecord.getDataSize()) {
            throw new ImagingException("Point count is out of record bounds.");
        }
        if (curveRecord.isRelative()) {
            curveRecord.setPoints(PointDeltaCodec.readDeltaPoints(count, binaryReader));
        } else if (curveRecord.isPacked()) {
            curveRecord.setPoints(PointCodec2.readPoints(count, binaryReader));
        } else {
            curveRecord.setPoints(PointCodec.readPoints(count, binaryReader));
        }
        records[0] = curveRecord;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        CurvePointsRecord curveRecord = TypeChecks.cast(record, CurvePointsRecord.class);
        binaryWriter.writeInt32(curveRecord.getFirstValue());
        // The float overload of write pairs with readSingle in decode, and the point count that
        // follows is taken from the array length.
        binaryWriter.write(curveRecord.getFactor());
        binaryWriter.writeInt32(curveRecord.getPoints().length);
        if (curveRecord.isRelative()) {
            PointDeltaCodec.writeDeltaPoints(curveRecord.getPoints(), binaryWriter);
        } else if (curveRecord.isPacked()) {
            PointCodec2.writePoints(curveRecord.getPoints(), binaryWriter);
        } else {
            PointCodec.writePoints(curveRecord.getPoints(), binaryWriter);
        }
    }
}
