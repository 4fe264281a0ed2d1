/*
 * Reads one point-array record body from the byte stream. It reads a 32-bit count, then that many
 * points in one of three encodings chosen by the record's own flags. The typed record replaces the
 * caller's record in slot zero of the array, and readRecord returns true on every path that does
 * not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusShortPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusSmallPointReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusArrayRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * ArrayObjectFilter filter.
 *
 */
public class ArrayObjectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        // The typed record is built from the generic record passed in records[0], so the header
        // values that isSmall and isShort consult come from that record and not from the stream.
        EmfPlusArrayRecord record = new EmfPlusArrayRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);

        // The count must be read before the points because the point readers below take it as the
        // number of points to consume; it is a signed 32-bit value passed on unchanged.
        record.setCount(reader.readInt32());

        // Small is tested before short, so a record for which both report true is read as small
        // points; full points are read only when neither holds.
        if (record.isSmall()) {
            record.setPoints(SystemArray.asArray((Object) EmfPlusSmallPointReader.readSmallPoints(record.getCount(), reader)));
        } else if (record.isShort()) {
            record.setPoints(SystemArray.asArray((Object) EmfPlusShortPointReader.readShortPoints(record.getCount(), reader)));
        } else {
            record.setPoints(SystemArray.asArray((Object) EmfPlusPointReader.readPoints(record.getCount(), reader)));
        }

        // Putting the typed record back into slot zero is how the caller receives the parsed
        // result, since the method's return value carries only success.
        records[0] = record;
        return true;
    }
}
