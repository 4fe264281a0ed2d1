/*
 * Reads and writes a record body made of a 32-bit rectangle count followed by that many
 * rectangles, stored as floats or as integers depending on the record's isFloat flag. decode turns
 * the generic record in slot 0 of the caller's array into a RectsRecord holding the decoded
 * rectangles. encode writes the same count-then-rectangles layout from a RectsRecord.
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
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.RectsRecord;

public class ByteStringCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        RectsRecord rectsRecord = new RectsRecord(records[0]);
        int count = binaryReader.readInt32();
        // A negative count, or one greater than the record's data size, fails here with an
        // ImagingException before any rectangle is read.
        if (count < 0 || count > rectsRecord.getDataSize()) {
            throw new ImagingException("Rectangle count is out of record bounds.");
        }
        if (rectsRecord.isFloat()) {
            rectsRecord.setRects(FloatRectCodec.readFloatRects(count, binaryReader));
        } else {
            rectsRecord.setRects(IntRectCodec.readIntRects(count, binaryReader));
        }
        records[0] = rectsRecord;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        RectsRecord rectsRecord = TypeChecks.cast(record, RectsRecord.class);
        // Writing the array length rather than a stored count keeps the prefix equal to the number
        // of rectangles written next.
        binaryWriter.writeInt32(rectsRecord.getRects().length);
        if (rectsRecord.isFloat()) {
            FloatRectCodec.writeFloatRects(rectsRecord.getRects(), binaryWriter);
        } else {
            IntRectCodec.writeIntRects(rectsRecord.getRects(), binaryWriter);
        }
    }
}
