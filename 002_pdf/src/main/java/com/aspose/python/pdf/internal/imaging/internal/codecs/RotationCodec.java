/*
 * Reads and writes an angle record: a start angle and a sweep angle as 32-bit floats, followed by
 * a bounding rectangle stored as floats or integers according to the record's isFloat flag. decode
 * normalizes the start angle before storing it in an AngleRecord placed in slot 0 of the caller's
 * array. encode writes the stored values back.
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
import com.aspose.python.pdf.internal.imaging.internal.records.AngleRecord;

public class RotationCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        AngleRecord angleRecord = new AngleRecord(records[0]);
        float angle = binaryReader.readSingle();
        angleRecord.setSweepAngle(binaryReader.readSingle());
        // Normalize the start angle into [0, 360).
        float f = angle % 360.0f;
        // Java's % keeps the sign of the dividend, so a negative result needs 360 added. For
        // example, -30 stays -30 after the modulo and then becomes 330, while 725 becomes 5
        // directly.
        if (f < 0.0f) {
            f += 360.0f;
        }
        angleRecord.setStartAngle(f);
        if (angleRecord.isFloat()) {
            angleRecord.setBounds(FloatRectCodec.readFloatRect(binaryReader));
        } else {
            angleRecord.setBounds(IntRectCodec.readIntRect(binaryReader));
        }
        records[0] = angleRecord;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        AngleRecord angleRecord = TypeChecks.cast(record, AngleRecord.class);
        // encode writes the normalized start angle, so a value of -30 read by decode is written
        // back as 330; the sweep angle is written unchanged.
        binaryWriter.write(angleRecord.getStartAngle());
        binaryWriter.write(angleRecord.getSweepAngle());
        if (angleRecord.isFloat()) {
            FloatRectCodec.writeFloatRect(angleRecord.getBounds(), binaryWriter);
        } else {
            IntRectCodec.writeIntRect(angleRecord.getBounds(), binaryWriter);
        }
    }
}
