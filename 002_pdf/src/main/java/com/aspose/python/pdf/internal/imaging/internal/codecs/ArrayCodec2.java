/*
 * Reads and writes a record body made of a 32-bit point count followed by that many points, in one
 * of three encodings chosen by the record's own flags. decode wraps the incoming generic record in
 * a PointsRecord, fills its point array and puts it into the caller's array slot. encode writes
 * the same layout back from a PointsRecord. Both methods test isRelative before isPacked, so a
 * record with both flags set is handled as relative on read and on write, and the two sides stay
 * in step only while that order matches.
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
import com.aspose.python.pdf.internal.imaging.internal.records.PointsRecord;

public class ArrayCodec2 extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        // records is an in-out parameter: slot 0 holds the generic record on entry and the typed
        // record on return.
        PointsRecord pointsRecord = new PointsRecord(records[0]);
        int count = binaryReader.readInt32();
        // Negative counts and counts above the record's data size are rejected with an
        // ImagingException before any point is read.
        if (count < 0 || count > pointsRecord.getDataSize()) {
            throw new ImagingException("Point count is out of record bounds.");
        }
        if (pointsRecord.isRelative()) {
            pointsRecord.setPoints(PointDeltaCodec.readDeltaPoints(count, binaryReader));
        } else if (pointsRecord.isPacked()) {
            pointsRecord.setPoints(PointCodec2.readPoints(count, binaryReader));
        } else {
            pointsRecord.setPoints(PointCodec.readPoints(count, binaryReader));
        }
        records[0] = pointsRecord;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        PointsRecord pointsRecord = TypeChecks.cast(record, PointsRecord.class);
        // The count comes from the array length, so it always matches the number of points written
        // after it.
        binaryWriter.writeInt32(pointsRecord.getPoints().length);
        if (pointsRecord.isRelative()) {
            PointDeltaCodec.writeDeltaPoints(pointsRecord.getPoints(), binaryWriter);
        } else if (pointsRecord.isPacked()) {
            PointCodec2.writePoints(pointsRecord.getPoints(), binaryWriter);
        } else {
            PointCodec.writePoints(pointsRecord.getPoints(), binaryWriter);
        }
    }
}
